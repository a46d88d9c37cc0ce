package com.meldafen.hychatapp.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示信息
 */
public class INFOUtil {

    private static final INFOUtil INSTANCE = new INFOUtil();

    private INFOUtil() {
    }

    public static INFOUtil get() {
        return INSTANCE;
    }

    /**
     * Shows the tip in a dialog closed by its button. context must be an Activity.
     */
    public void showTipinfo(Context context, String info) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(info)
                .setPositiveButton("确定", null)
                .show();
    }
}
