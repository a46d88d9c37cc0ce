package com.meldafen.hychatapp.pay.zfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付 through the Alipay SDK's PayTask. The payment runs off the main thread and its
 * result is handed to the listener on the main thread.
 */
public class Alipay {
    /* 支付成功 */
    private static final String PAY_SUCCESS = "9000";

    private Activity mActivity;

    private Alipay(Activity activity) {
        mActivity = activity;
    }

    public static Alipay getInstance(Activity activity) {
        return new Alipay(activity);
    }

    public void startAliPay(final ZfbPay.AliPayListener listener, String subject, String body, String price) {
        final String orderInfo = "subject=" + subject + "&body=" + body + "&total_amount=" + price;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result == null ? null : result.get("resultStatus");
                        if (PAY_SUCCESS.equals(status)) {
                            listener.onPaySuccess();
                        } else {
                            int code;
                            try {
                                code = Integer.parseInt(status);
                            } catch (NumberFormatException e) {
                                code = -1;
                            }
                            listener.onPayError(code, result == null ? "支付失败" : result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
