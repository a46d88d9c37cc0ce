package com.meldafen.hychatapp.model.bean;

/**
 * The WeChat prepay order made by the server for a payment.
 */
public class Wxapibean {
    private String prepay_id;
    private String sign;
    private String time;
    private String out_trade_no;

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
