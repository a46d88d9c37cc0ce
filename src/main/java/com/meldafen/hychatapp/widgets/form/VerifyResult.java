package com.meldafen.hychatapp.widgets.form;

/**
 * The outcome of an ItemView.Verifier: whether the item passed, and the message shown when not.
 */
public class VerifyResult {
    public boolean result;
    public String msg;

    public VerifyResult(boolean result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public static VerifyResult success() {
        return new VerifyResult(true, "");
    }

    public static VerifyResult failure(String msg) {
        return new VerifyResult(false, msg);
    }
}
