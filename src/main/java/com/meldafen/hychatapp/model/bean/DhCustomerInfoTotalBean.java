package com.meldafen.hychatapp.model.bean;

/**
 * Customer totals of DHYXUtil.getCustcnt; nothing reads its fields.
 */
public class DhCustomerInfoTotalBean {
}
