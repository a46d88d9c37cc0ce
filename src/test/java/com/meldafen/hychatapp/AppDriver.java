package com.meldafen.hychatapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;
import com.meldafen.hychatapp.view.user.RegisterActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric against the stubs/ server, as a user would: typed input, clicks, and
 * waiting for the server's answers, which arrive on background threads.
 */
public final class AppDriver {

    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000) * 10);

    private AppDriver() {
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Calls one of the stubs/ server's test-only hooks, e.g. "/__test/code?mobile=...", and returns its
     * answer's envelope ({"success", "msg", "data"}).
     */
    public static JsonObject hook(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://chatadmin.example" + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A mobile number no earlier test has used.
     */
    public static String newMobile() {
        return "139" + String.format("%08d", SEQ.incrementAndGet() % 100_000_000);
    }

    /**
     * Waits until the app starts an activity of {@code type}, passing over the other intents started
     * meanwhile (MainActivity's permission requests), and builds it as the system would.
     */
    public static <A extends Activity> A next(Class<A> type) {
        return nextController(type).get();
    }

    /**
     * As next, keeping the controller, so a test can close the screen as the system would.
     */
    public static <A extends Activity> ActivityController<A> nextController(Class<A> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /**
     * The server's record of an account, or null when there is none.
     */
    public static JsonObject account(String mobile) {
        JsonElement a = hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").get("account");
        return a == null || a.isJsonNull() ? null : a.getAsJsonObject();
    }

    /**
     * The text of the latest toast: utilcode's ToastUtils shows it in its own view, so it is read from there.
     */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Registers a new account through the register screen (code from the server) and returns its mobile;
     * its password is 123456.
     */
    public static String register() {
        SharePrefHelper.getDefault().clear();
        SharePrefHelper.getSettings().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        ActivityController<RegisterActivity> screen = nextController(RegisterActivity.class);
        RegisterActivity register = screen.get();
        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        register.findViewById(R.id.tv_code).performClick();
        waitUntil(() -> hook("/__test/code?mobile=" + mobile).get("success").getAsBoolean());
        type(register, R.id.et_code, hook("/__test/code?mobile=" + mobile).get("data").getAsString());
        type(register, R.id.et_pwd, "123456");
        type(register, R.id.et_pwd_again, "123456");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> account(mobile) != null);
        // Closed as after its success dialog, which also ends its code countdown: a tick left running
        // would reach the main looper between two tests.
        screen.pause().stop().destroy();
        return mobile;
    }

    /**
     * Logs in through the login screen and returns the main screen it opens.
     */
    public static MainActivity login(String mobile, String password) {
        // utilcode's SPUtils keeps its preferences across tests: a password remembered by an earlier
        // test would auto-login that account alongside this one.
        SharePrefHelper.getDefault().remove("password");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return next(MainActivity.class);
    }
}
