package com.meldafen.hychatapp.model.bean;

/**
 * 号码归属地, the answer of ApiService.getWtSbGSDMobilel; nothing reads its fields.
 */
public class WtSbGSDMobile {
}
