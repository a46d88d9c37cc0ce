/*
 * Drives the login and register screens under Robolectric and checks the toasts, stored
 * preferences and account state they leave behind. Each test builds its screens directly, types
 * into their fields and clicks their buttons. It then reads results back from the server through
 * AppDriver's hook and account calls. Because network replies arrive asynchronously, any check
 * that follows a request waits with waitUntil. Checks of local validation are asserted at once.
 */
package com.meldafen.hychatapp.account;

import static com.meldafen.hychatapp.AppDriver.account;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.newMobile;
import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.toast;
import static com.meldafen.hychatapp.AppDriver.type;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.account.Screens.startedNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;
import com.meldafen.hychatapp.view.user.RegisterActivity;
import com.pelnetro.network.ApiEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Jobs 3 and 4: register with a verification code, log in, and the automatic login of a remembered
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    /**
     * Both preference stores are wiped before each test, so a saved password or remember flag from
     * an earlier test cannot prefill the fields or start an automatic login.
     */
    @Before
    public void clearPrefs() {
        SharePrefHelper.getDefault().clear();
        SharePrefHelper.getSettings().clear();
    }

    /**
     * Reaches the register screen as a user does, through the login screen's register button, and
     * returns the activity that click started.
     */
    private static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        return next(RegisterActivity.class);
    }

    /** Asks for a code for {@code mobile} and returns the one the server sent. */
    private static String requestCode(RegisterActivity register, String mobile) {
        type(register, R.id.et_phone, mobile);
        register.findViewById(R.id.tv_code).performClick();
        // The hook is read only after the success toast. Until the send request has completed, the
        // server may hold no code for this number.
        waitUntil(() -> "发送验证码成功".equals(toast()));
        return hook("/__test/code?mobile=" + mobile).get("data").getAsString();
    }

    @Test
    public void registerWithCode() {
        RegisterActivity register = openRegister();
        String mobile = newMobile();
        String code = requestCode(register, mobile);
        TextView tvCode = register.findViewById(R.id.tv_code);
        // After a code is sent, the button turns into a countdown whose label ends in the seconds
        // suffix, and it stops taking clicks until the countdown ends.
        waitUntil(() -> tvCode.getText().toString().endsWith("秒"));
        assertFalse(tvCode.isClickable());

        type(register, R.id.et_code, code);
        type(register, R.id.et_pwd, "abc789");
        type(register, R.id.et_pwd_again, "abc789");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> "注册成功~".equals(toast()));
        // The dialog is taken right after the success toast, before anything else can show a newer
        // one.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password typed on screen must be the one the server stored for the new account.
        assertEquals("abc789", account(mobile).get("password").getAsString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click reaches the app through the main looper. Idling it lets the handler
        // run and finish the register screen before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusesBadPhoneWrongOrNoCodeAndTakenMobile() {
        RegisterActivity register = openRegister();
        String mobile = newMobile();
        // Replacing the first digit keeps the fresh number's length but breaks the mobile format;
        // for instance 13800001234 would become 23800001234.
        type(register, R.id.et_phone, "2" + mobile.substring(1));
        register.findViewById(R.id.tv_code).performClick();
        // No waitUntil is needed: both the code button and the register button reject a bad number
        // before any request is sent.
        assertEquals("请输入正确的手机号码~", toast());
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入正确的手机号码~", toast());

        String code = requestCode(register, mobile);
        type(register, R.id.et_pwd, "abc789");
        // The passwords differ only in the last character. The mismatch is caught locally, so its
        // toast is also asserted at once.
        type(register, R.id.et_pwd_again, "abc788");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次密码不一致~", toast());
        type(register, R.id.et_pwd_again, "abc789");
        // Chooses a code that is certain to be wrong: 111111 if the real code happens to be
        // 000000, and 000000 otherwise.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        // A failed registration must leave no account on the server for this number.
        assertNull(account(mobile));
        // The app's register request without its code: the server takes none.
        ApiEngine.createApiByCurrent(ApiService.class).register(Map.of("type", "6", "mobile", mobile, "password", "123456")).blockingGet();
        // blockingGet waits for the response, so this check sees the server's final answer: a
        // request without a code still creates no account.
        assertNull(account(mobile));

        // This number is expected to have an account already. The valid code issued for the fresh
        // number is reused, so the refusal can only come from the taken number.
        type(register, R.id.et_phone, "13800000003");
        type(register, R.id.et_code, code);
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void logInWithGreeting() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Waiting on peek, which leaves the intent queued, lets next take the MainActivity that
        // the login started.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        // The stored login result must carry the logged-in mobile and the same loginseqno that the
        // server's state hook reports for the account.
        assertEquals("13800000002", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        assertEquals(hook("/__test/state?mobile=13800000002").getAsJsonObject("data").getAsJsonObject("account")
                .get("loginseqno").getAsString(), AccountHelper.get().getLoginResult().loginseqno);
        // A successful login also saves a greeting text under the NORENTISHI key; only its opening
        // is checked.
        assertTrue(SharePrefHelper.getDefault().getString("NORENTISHI").startsWith("您好，我是AI智人"));
    }

    @Test
    public void logInRefusesBadFormatsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short, fails the format check before any request is sent.
        type(login, R.id.et_phone, "1380000000");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码~", toast());
        type(login, R.id.et_phone, "13800000002");
        // Three characters fall below the six-character minimum named in the toast.
        type(login, R.id.et_pwd, "abc");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码长度6-16位，由数字和字母组成", toast());

        // A well-formed but wrong password needs the server's reply, so this toast is awaited.
        type(login, R.id.et_pwd, "abc124");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login must not leave a password saved in preferences.
        assertEquals("", SharePrefHelper.getDefault().getString("password"));
    }

    @Test
    public void autoLoginOnlyWhenRemembered() throws InterruptedException {
        // After this first login, the account counts as remembered.
        login("13800000002", "abc123");
        // Drains every start so far, so later checks see only new starts.
        startedNow();
        // A fresh login screen starts MainActivity on its own; next fails if nothing was started.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next(MainActivity.class);
        startedNow();
        // Flips the remember box on the still-open screen. The next login screen is then expected
        // to prefill the password but not log in by itself.
        again.findViewById(R.id.cb_remember).performClick();
        LoginActivity notRemembered = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("abc123", ((TextView) notRemembered.findViewById(R.id.et_pwd)).getText().toString());
        // Gives any delayed automatic login a full second to start. startedNow then idles the
        // looper and reports what was started.
        Thread.sleep(1000);
        assertFalse(startedNow().contains(MainActivity.class.getName()));
        notRemembered.findViewById(R.id.btn_login).performClick();
        next(MainActivity.class);
        // A login made with remember off clears the saved password, and the login result holds an
        // empty password too.
        assertEquals("", SharePrefHelper.getDefault().getString("password"));
        assertEquals("", AccountHelper.get().getLoginResult().pwd);
    }
}
