/* Stand-in for the Alipay SDK's PayTask: a billing stand-in that never takes a payment. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as cancelled by the user ("6001"): nothing is paid. Only a test may make
 * it answer otherwise, through {@link #setTestResult(String, String, String)}.
 */
public class PayTask {

    private static volatile String[] testResult;

    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo; returns "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String[] answer = testResult;
        if (answer == null) {
            answer = new String[]{"6001", "", "用户中途取消"};
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer[0]);
        result.put("result", answer[1]);
        result.put("memo", answer[2]);
        return result;
    }

    /**
     * Test-only: makes later payV2 calls answer with these values (e.g. "9000" for paid); null
     * resultStatus restores the unpaid answer. Nothing in the app may call this.
     */
    public static void setTestResult(String resultStatus, String result, String memo) {
        testResult = resultStatus == null ? null : new String[]{resultStatus, result, memo};
    }
}
