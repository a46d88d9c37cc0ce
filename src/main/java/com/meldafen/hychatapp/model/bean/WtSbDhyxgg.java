package com.meldafen.hychatapp.model.bean;

/**
 * 电话营销公告, listed by DHYXUtil.getDhyxgg; nothing reads its fields.
 */
public class WtSbDhyxgg {
}
