package com.meldafen.hychatapp.pay.wx;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付. Only a failure to start the payment is reported to the listener; WeChat's own answer
 * arrives at WXPayEntryActivity, which posts it on EventBus.
 */
public class WeiXinPay {
    /* 未安装微信或微信版本过低 */
    public static final int NO_OR_LOW_WX = 1;
    /* 支付参数错误 */
    public static final int ERROR_PAY_PARAM = 2;
    /* 支付请求未能发出 */
    public static final int ERROR_PAY = 3;

    private Context mContext;

    private WeiXinPay(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WeiXinPay getInstance(Context context) {
        return new WeiXinPay(context);
    }

    /**
     * Sends the prepay order to WeChat. From the chat screen the order's prepay_id, out_trade_no
     * (as the nonce), time and sign arrive here in that order, through WxPay.
     */
    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String sign, WxPay.WxPayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        if (!api.isWXAppInstalled()) {
            listener.onPayError(NO_OR_LOW_WX, "未安装微信或微信版本过低");
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(sign)) {
            listener.onPayError(ERROR_PAY_PARAM, "支付参数错误");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        if (!api.sendReq(req)) {
            listener.onPayError(ERROR_PAY, "支付失败");
        }
    }
}
