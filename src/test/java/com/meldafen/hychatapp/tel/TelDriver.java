package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.MarkCustomerDialogFragment;
import com.meldafen.hychatapp.widgets.FlowTagLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the telemarketing screens for the tests: the screens the app starts, the rows of their
 * lists, their toasts, and the phone's side of a call (the ACTION_CALL the app starts, the call
 * states the system reports, and the marking dialog the user fills in after the call).
 */
final class TelDriver {

    private TelDriver() {
    }

    /**
     * Waits until the list shows a row with a text that contains text, and returns that row.
     */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    /**
     * The texts of the rows the list shows, one string a row.
     */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) b.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Whether a toast with this text was shown: a plain one, or one of utilcode's ToastUtils, which
     * shows its text in its own view.
     */
    static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (view != null && text.contentEquals(view.getText())) return true;
        }
        return ShadowToast.showedToast(text);
    }

    /**
     * Runs the main looper until the app starts an ACTION_CALL and returns its number; other
     * started intents are passed over. Fails after ten seconds.
     */
    static String awaitCall(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CALL.equals(next.getAction())) return next.getData().getSchemeSpecificPart();
        }
        fail("no call placed");
        return null;
    }

    /**
     * The call is answered and hung up; returns the marking dialog the screen opens then.
     */
    static MarkCustomerDialogFragment hangUp(Activity activity, FragmentManager manager) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitUntil(() -> manager.findFragmentByTag(MarkCustomerDialogFragment.TAG) != null);
        return (MarkCustomerDialogFragment) manager.findFragmentByTag(MarkCustomerDialogFragment.TAG);
    }

    /**
     * Picks class index (0 = A, -1 none) and the remark in the marking dialog, then taps button.
     */
    static void mark(Fragment dialog, int cls, String remark, int button) {
        if (cls >= 0) ((FlowTagLayout) dialog.getView().findViewById(R.id.flow_tag_layout)).getChildAt(cls).performClick();
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText(remark);
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The call-state listeners (on the activity's TelephonyManager) and the receivers still
     * registered whose classes are declared in owner.
     */
    static List<Object> registered(Activity activity, Class<?> owner) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        List<Object> found = new ArrayList<>();
        for (Object l : (Iterable<?>) ReflectionHelpers.callInstanceMethod(shadowOf(tm), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE))) found.add(l);
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) found.add(w.broadcastReceiver);
        found.removeIf(o -> o.getClass().getEnclosingClass() != owner);
        return found;
    }
}
