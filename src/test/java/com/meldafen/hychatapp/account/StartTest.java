/*
 * Covers the first-run path: the launcher screen with its consent dialog, the move to the login
 * screen, and the main screen with its three tabs. It also checks that the policy text opens from
 * the consent dialog, the login screen and the Mine tab. Consent is kept in default preferences,
 * so the preferences are cleared before each test. After clearing, every launch starts at the
 * dialog unless the test itself has already agreed. Started activities are followed with
 * peekNextStartedActivity and next, and waits on the splash delay use real sleeps followed by a
 * main-looper idle.
 */
package com.meldafen.hychatapp.account;

import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.type;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.account.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.SplashActivity;
import com.meldafen.hychatapp.view.WebFragment;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;
import com.pelnetro.base.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1 and 2: the launcher's consent dialog, then login and the three tabs; the policy text from
 * each of its links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The consent flag lives in default preferences under user_service_private_policy. Clearing it
     * makes the first launch of each test show the dialog again.
     */
    @Before
    public void clearPrefs() {
        SharePrefHelper.getDefault().clear();
        SharePrefHelper.getSettings().clear();
    }

    /**
     * Waits ms of wall time, then runs whatever is pending on the main looper. An interruption
     * fails the test as an AssertionError.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity as the system does. */
    private static SplashActivity launch() {
        // The package manager's launch intent is the one the manifest declares for the launcher.
        // The splash screen therefore sees the same intent a home-screen tap would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * Fails the test unless a dialog is currently showing, then returns it.
     */
    private static AlertDialog consentDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void launcherConsentLoginTabs() {
        SplashActivity splash = launch();
        click(consentDialog(), DialogInterface.BUTTON_POSITIVE);
        // Agreeing stores the consent flag as true.
        assertTrue(SharePrefHelper.getDefault().getBoolean("user_service_private_policy"));
        sleep(600);
        // Six hundred milliseconds after consent nothing has been started yet, so the splash
        // screen waits longer than that before moving on.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // With no one logged in, the splash screen goes to the login screen and finishes itself.
        LoginActivity login = next(LoginActivity.class);
        assertTrue(splash.isFinishing());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottomnavigationview);
        HackyViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, nav.getMenu().size());
        assertEquals(3, pager.getAdapter().getCount());
        // Selecting the third tab moves the pager to index 2, and the second tab moves it to index
        // 1, so the tabs and pages keep the same order.
        nav.setSelectedItemId(R.id.tab_mine);
        assertEquals(2, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.tab_msg);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void declineClosesAndConsentIsAskedOnce() {
        SplashActivity first = launch();
        // Declining finishes the splash screen, stores no consent and starts nothing.
        click(consentDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());
        assertFalse(SharePrefHelper.getDefault().getBoolean("user_service_private_policy"));
        assertNull(shadowOf(first).getNextStartedActivity());

        SplashActivity second = launch();
        click(consentDialog(), DialogInterface.BUTTON_POSITIVE);
        // getNextStartedActivity removes the intent, so the queue is empty again before the next
        // launch.
        waitUntil(() -> shadowOf(second).getNextStartedActivity() != null);
        // Clearing the record of the last dialog means the null below can only mean that the third
        // launch showed no dialog.
        ShadowDialog.reset();
        SplashActivity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        waitUntil(() -> shadowOf(later).peekNextStartedActivity() != null);
        next(LoginActivity.class);
        assertTrue(later.isFinishing());
    }

    /** Opens what {@code from} started (FragmentProxyActivity) and returns the text its WebFragment shows. */
    private static String shownPolicy(Activity from) {
        FragmentProxyActivity proxy = next(FragmentProxyActivity.class);
        // The fragment's view, and with it the WebView, exists only after the fragment has been
        // created.
        waitUntil(() -> proxy.getProxyFragment().getView() != null);
        assertTrue(proxy.getProxyFragment() instanceof WebFragment);
        WebView web = proxy.findViewById(R.id.wv_work);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("用户协议及隐私政策", proxy.getTitle().toString());
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void policyFromConsentLoginAndMine() {
        SplashActivity splash = launch();
        // The links sit as spans inside the dialog's styled message, which has no id, so findTip
        // finds it by its Spanned text.
        TextView tip = findTip(consentDialog().getWindow().getDecorView());
        Spanned text = (Spanned) tip.getText();
        // The span's onClick is called directly with its TextView, as a tap on that link would do.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        // The consent link shows the privacy-policy text, while the login and Mine links below
        // show the service-agreement text.
        assertTrue(shownPolicy(splash).contains("隐私政策"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_policy).performClick();
        assertTrue(shownPolicy(login).contains("服务协议"));

        MainActivity main = login("13800000001", "abc123");
        ((BottomNavigationView) main.findViewById(R.id.bottomnavigationview)).setSelectedItemId(R.id.tab_mine);
        // The Mine tab's fragment builds its view after the tab is selected, so the policy link is
        // awaited.
        waitUntil(() -> main.findViewById(R.id.tv_policy) != null);
        main.findViewById(R.id.tv_policy).performClick();
        assertTrue(shownPolicy(main).contains("服务协议"));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text is Spanned, or
     * null if the tree has none.
     */
    private static TextView findTip(android.view.View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findTip(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
