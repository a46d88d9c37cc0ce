/*
 * Starts an Alipay top-up payment from an Activity. Callers take the shared instance from
 * getInstance, then call toAliPay with a price and a listener, which are passed to
 * Alipay.startAliPay with fixed "充值" labels.
 */
package com.meldafen.hychatapp.pay.zfb;

import android.app.Activity;

public class ZfbPay {

    //实例引用
    private static ZfbPay INSTANCE;
    //Activity上下文
    private Activity mContext;


    private ZfbPay(Activity act) {
        this.mContext = act;
    }

    /**
     * 获取ZfbPay单例
     */
    public static ZfbPay getInstance(Activity act) {
        if (INSTANCE == null) {
            synchronized (ZfbPay.class) {
                // Only the Activity from the first call is kept; later calls return this instance
                // and ignore their argument.
                if (INSTANCE == null) {
                    INSTANCE = new ZfbPay(act);
                }
            }
        }
        return INSTANCE;
    }



    /**
     * 支付宝支付
     */
    public void toAliPay(String price, final AliPayListener listener) {
        if (listener != null) {
          Alipay.getInstance(mContext).startAliPay(listener, "充值", "充值", price);
        }
    }


    public interface AliPayListener {
        /**
         * 支付成功
         */
        void onPaySuccess();
        /**
         * 支付失败
         */
        void onPayError(int code, String msg);
    }
}
