package com.meldafen.hychatapp.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telecom.TelecomManager;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.JsonResp;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.view.MarkCustomerDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Places the calls of the dial pad, the customer lists and the auto-dial loop, and drives the
 * screens' handlers. Every message carries the number as the "msgcode" string of its data:
 * 9901 (dial now) or 801 (dial after the interval) once the number passed the blacklist check,
 * 9902 for a blacklisted number, and 803 when the call placed here has ended; the screen answers
 * 803 with cancelMMI, which opens the marking dialog for that number.
 */
public class TelUtil {
    private static final String TAG = "TelUtil";

    /**
     * The handler of the screen that placed the current call, from the moment the call is placed
     * until endCall has reported its end to it; null otherwise, so idle states that belong to no
     * call of ours are ignored.
     */
    private static Handler callHandler = null;

    /**
     * Checks the number against the admin server's blacklist off the main thread, then sends 9902
     * for a blacklisted number, otherwise 9901 when now is true and 801 when it is false.
     */
    public static void startTel(final String mobile, final Context ctx, final boolean now, final Handler mHandler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendMessage(mHandler, isBlack(mobile) ? 9902 : (now ? 9901 : 801), mobile);
            }
        }).start();
    }

    /**
     * A failed check counts as not blacklisted, so the number is still dialled.
     */
    private static boolean isBlack(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999"));
        map.put("mobile", mobile);
        JsonResp res = UrlconnUtil.post("http://admin-server.example/api/inner/checkBlackMobile", map);
        return res.success && "1".equals(res.data);
    }

    /**
     * Dials at once when now is true. Otherwise a tip shows and the call follows after the
     * interval of the dialer settings (seconds).
     */
    public static void enterstartTel(final String mobile, final Context ctx, boolean now, final Handler mHandler) {
        if (now) {
            dial(mobile, ctx, mHandler);
            return;
        }
        String jgtime = MySettings.getCurrjgtime(ctx);
        int seconds = DHYXUtil.isNumber(jgtime) ? Integer.parseInt(jgtime) : 3;
        Toast.makeText(ctx, seconds + "秒后拨打" + mobile, Toast.LENGTH_SHORT).show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dial(mobile, ctx, mHandler);
            }
        }, seconds * 1000L);
    }

    /**
     * Records the number and the start time of the call, which the marking reads later, and sends
     * the ACTION_CALL intent on the SIM slot of the settings.
     */
    private static void dial(String mobile, Context ctx, Handler mHandler) {
        HykdApplication.setCurrcallmobile(mobile);
        HykdApplication.setIsconn("0");
        HykdApplication.setThtime(0);
        HykdApplication.setAudiotime(System.currentTimeMillis());
        callHandler = mHandler;
        try {
            CallSlotUtil.call(ctx, mobile, MySettings.getSimSlot(ctx));
        } catch (SecurityException e) {
            callHandler = null;
            Toast.makeText(ctx, "没有拨打电话的权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by the screens on every idle call state. Only the end of a call placed here sends
     * 803, once, to the screen that placed it.
     */
    public static void endCall(Context ctx, Handler mHandler) {
        if (callHandler == null) {
            return;
        }
        sendMessage(callHandler, 803, HykdApplication.getCurrcallmobile());
        callHandler = null;
    }

    /**
     * Opens the marking dialog for the number just called. While the screen is still behind the
     * in-call screen (its state saved) the 803 is sent again half a second later. A null manager
     * (dial pad without a login) opens nothing.
     */
    public static void cancelMMI(Context ctx, Handler mHandler, FragmentManager manager) {
        if (manager == null || manager.isDestroyed()) {
            return;
        }
        if (manager.isStateSaved()) {
            Message msg = mHandler.obtainMessage(803);
            msg.setData(new Bundle());
            mHandler.sendMessageDelayed(msg, 500);
            return;
        }
        WtSbDhMobileInfo bean = new WtSbDhMobileInfo();
        bean.setMobile(HykdApplication.getCurrcallmobile());
        MarkCustomerDialogFragment.show(manager, bean, mHandler);
    }

    /**
     * Marks the number as handled on the server (record status "1"), so it leaves the list of
     * numbers still to call.
     */
    public static void updMobile(final Context ctx, final String mobile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginResult loginResult = AccountHelper.get().getLoginResult();
                WtSbJob wtSbJob = loginResult != null && loginResult.wtSbJob != null ? loginResult.wtSbJob : new WtSbJob();
                DHYXUtil.updCustRecordstatus(ctx, wtSbJob.getMobile(), mobile.trim(), "1");
            }
        }).start();
    }

    /**
     * Dials the number directly, with no blacklist check and no marking afterwards, and ends the
     * call after timeout milliseconds where the system allows it.
     */
    public static void call110(String mobile, final Context ctx, int timeout) {
        CallSlotUtil.call(ctx, mobile, MySettings.getSimSlot(ctx));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ((TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE)).endCall();
                    }
                } catch (SecurityException e) {
                    Log.i(TAG, "endCall not permitted");
                }
            }
        }, timeout);
    }

    private static void sendMessage(Handler mHandler, int what, String mobile) {
        Message msg = mHandler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString("msgcode", mobile);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
