/*
 * Tests of the Mine tab, run through AppDriver against the test server. They cover the account
 * summary, the contact tip and logout. They cover a password change with mismatched and wrong old
 * passwords, a reset with a server code fetched from a test hook, and dialer settings saved
 * through a confirm dialog. Two tests log in with the fixed account 13800000001 / abc123. The two
 * that change passwords register a new account, so the fixed account's password does not change.
 */
package com.meldafen.hychatapp.account;

import static com.meldafen.hychatapp.AppDriver.account;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.register;
import static com.meldafen.hychatapp.AppDriver.toast;
import static com.meldafen.hychatapp.AppDriver.type;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.account.Screens.click;
import static com.meldafen.hychatapp.account.Screens.startedNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.contrarywind.view.WheelView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.ChangePwdActivity;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.SettingsActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;
import com.meldafen.hychatapp.widgets.form.ItemOptionView;
import com.meldafen.hychatapp.widgets.form.ItemSwitcherView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 5 to 7: the Mine tab, changing and resetting the password, and the dialer settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void clearPrefs() {
        // Both stores are cleared, so a remembered password or settings from an earlier test
        // cannot change this one.
        SharePrefHelper.getDefault().clear();
        SharePrefHelper.getSettings().clear();
    }

    /** Logs in and opens the Mine tab; returns the main screen. */
    private static MainActivity mine(String mobile, String password) {
        MainActivity main = login(mobile, password);
        ((BottomNavigationView) main.findViewById(R.id.bottomnavigationview)).setSelectedItemId(R.id.tab_mine);
        // The tab's content appears only after the tab switch has been processed, so this waits
        // for its mobile field.
        waitUntil(() -> main.findViewById(R.id.tv_mobile) != null);
        startedNow();
        return main;
    }

    private static AlertDialog dialog() {
        // Idles first, so a dialog shown through posted work is already the latest.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void typeItem(View root, int id, String text) {
        ((ItemEditView) root.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void mineShowsAccountTipAndLogsOut() {
        MainActivity main = mine("13800000001", "abc123");
        // The mobile is shown with its middle four digits masked.
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("到期日:2027年12月31日", ((TextView) main.findViewById(R.id.tv_expires)).getText().toString());

        main.findViewById(R.id.tv_lxkf).performClick();
        // The tip is read without idling, so the click must show it at once.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("请联系销售人员！", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_logout).performClick();
        // Confirming logout finishes the main screen, starts the login screen and clears the login
        // state; the remembered password reads back as an empty string.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedNow().get(0));
        assertFalse(AccountHelper.get().isLogin());
        assertNull(AccountHelper.get().getLoginResult());
        assertEquals("", SharePrefHelper.getDefault().getString("password"));
    }

    @Test
    public void changePasswordChecksOldOne() {
        String mobile = register();
        MainActivity main = mine(mobile, "123456");
        main.findViewById(R.id.tv_xgmm).performClick();
        ChangePwdActivity change = next(ChangePwdActivity.class);
        type(change, R.id.et_pwd_old, "654321");
        type(change, R.id.et_pwd_new, "abc789");
        type(change, R.id.et_pwd_new_again, "abc788");
        // The mismatch toast is read without waiting, so it comes from a local check made before
        // any server call.
        change.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次密码不一致~", toast());

        type(change, R.id.et_pwd_new_again, "abc789");
        change.findViewById(R.id.btn_submit).performClick();
        // The old password is checked by the server, so the test waits for the toast. A rejection
        // leaves the server record unchanged and the screen open.
        waitUntil(() -> "原密码错误".equals(toast()));
        assertEquals("123456", account(mobile).get("password").getAsString());
        assertFalse(change.isFinishing());

        type(change, R.id.et_pwd_old, "123456");
        change.findViewById(R.id.btn_submit).performClick();
        // On success the screen finishes, and the new password is stored both on the server and in
        // the preferences.
        waitUntil(change::isFinishing);
        assertEquals("修改密码成功~", toast());
        assertEquals("abc789", account(mobile).get("password").getAsString());
        assertEquals("abc789", SharePrefHelper.getDefault().getString("password"));
    }

    @Test
    public void resetPasswordWithCode() {
        String mobile = register();
        MainActivity main = mine(mobile, "123456");
        main.findViewById(R.id.tv_xgmm).performClick();
        ChangePwdActivity change = next(ChangePwdActivity.class);
        type(change, R.id.et_pwd_old, "123456");
        type(change, R.id.et_pwd_new, "abc789");
        type(change, R.id.et_pwd_new_again, "abc789");
        change.findViewById(R.id.btn_submit).performClick();
        waitUntil(change::isFinishing);

        // Opened directly rather than from the Mine tab; the reset action in its options menu asks
        // the server to send a code.
        ChangePwdActivity reset = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertTrue(shadowOf(reset).getOptionsMenu().performIdentifierAction(R.id.action_reset, 0));
        waitUntil(() -> "发送验证码成功".equals(toast()));
        View form = dialog().findViewById(R.id.iev_code).getRootView();
        // The "x" prefix makes the code wrong, so the server rejects it and the password stays
        // abc789.
        typeItem(form, R.id.iev_code, "x" + hook("/__test/code?mobile=" + mobile).get("data").getAsString());
        form.findViewById(R.id.tv_positive).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals("abc789", account(mobile).get("password").getAsString());

        assertTrue(shadowOf(reset).getOptionsMenu().performIdentifierAction(R.id.action_reset, 0));
        // Waits for the new request's success toast and also for its dialog with the code field,
        // since the dialog from the first attempt is no longer the one to fill.
        waitUntil(() -> "发送验证码成功".equals(toast()) && dialog().isShowing() && dialog().findViewById(R.id.iev_code) != null);
        View again = dialog().findViewById(R.id.iev_code).getRootView();
        typeItem(again, R.id.iev_code, hook("/__test/code?mobile=" + mobile).get("data").getAsString());
        again.findViewById(R.id.tv_positive).performClick();
        waitUntil(reset::isFinishing);
        // A reset sets the password to 123456, which the toast reports and the server record
        // confirms.
        assertEquals("密码重置成功,初始化密码: 123456", toast());
        assertEquals("123456", account(mobile).get("password").getAsString());
    }

    private static ItemOptionView option(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void settingsSavedAndReadBack() {
        MainActivity main = mine("13800000001", "abc123");
        main.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = next(SettingsActivity.class);
        View root = settings.getWindow().getDecorView();
        // With the preferences cleared these are the defaults: interval 3 and recording on.
        assertEquals("3", ((ItemEditView) settings.findViewById(R.id.iev_interval)).getItem().value);
        assertTrue(((ItemSwitcherView) settings.findViewById(R.id.isv_record)).isChecked());

        typeItem(root, R.id.iev_mobile, "13912345678");
        typeItem(root, R.id.iev_interval, "5");
        // The click goes to the switch's inner view, which turns recording off.
        settings.findViewById(R.id.isv_record).findViewById(R.id.ctv_switcher).performClick();
        option(settings, R.id.iov_operator).findViewById(R.id.tv_content).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.options1)).setCurrentItem(2);
        picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
        assertEquals("中国电信", option(settings, R.id.iov_operator).getItem().display);

        assertTrue(shadowOf(settings).getOptionsMenu().performIdentifierAction(R.id.action_save, 0));
        // Declining the confirm dialog saves nothing, so the current mobile is still empty.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", MySettings.getCurrmobile(settings));
        assertTrue(shadowOf(settings).getOptionsMenu().performIdentifierAction(R.id.action_save, 0));
        // Confirming saves all four values and closes the screen.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertEquals("13912345678", MySettings.getCurrmobile(settings));
        assertEquals("2", MySettings.getCurryys(settings));
        assertEquals("5", MySettings.getCurrjgtime(settings));
        assertFalse(MySettings.isRecord(settings));

        // A new screen reads the values back from storage, which shows they were saved and are not
        // just held in the old screen.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("13912345678", ((ItemEditView) reopened.findViewById(R.id.iev_mobile)).getItem().value);
        assertEquals("5", ((ItemEditView) reopened.findViewById(R.id.iev_interval)).getItem().value);
        assertEquals("中国电信", option(reopened, R.id.iov_operator).getItem().display);
        assertFalse(((ItemSwitcherView) reopened.findViewById(R.id.isv_record)).isChecked());
    }
}
