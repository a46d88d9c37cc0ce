/*
 * Starts a WeChat payment through one shared instance: toWxPay adds the app and merchant ids from
 * HykdApplication to the caller's order fields and hands them, with the listener, to WeiXinPay.
 */
package com.meldafen.hychatapp.pay.wx;

import android.app.Activity;
import android.content.Context;

import com.meldafen.hychatapp.HykdApplication;

public class WxPay {
    private static WxPay INSTANCE;
    private Context mContext;

    private WxPay(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the first call's activity is used, and only its application context is kept, so later
     * calls ignore their argument.
     */
    public static WxPay getInstance(Activity context) {
        if (INSTANCE == null) {
            synchronized (WxPay.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WxPay(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    public void toWxPay(String prepayid, String sign, String timestamp, String noncestr, final WxPayListener payListener) {
        String appId = HykdApplication.WEIXIN_APP_ID;
        String merchantId = HykdApplication.merchantId;
        // WeiXinPay takes noncestr before timestamp, the reverse of this method's parameter order.
        WeiXinPay.getInstance(mContext).startWXPay(appId, merchantId, prepayid, noncestr, timestamp, sign, payListener);
    }
    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String msg);
    }
}
