/*
 * Checks the HomeFragment dashboard for 13800000001 against seeded records that the test hook
 * resets first. It waits until the statistics load and compares each counter. It then taps every
 * shortcut and reads which activity it starts. After removing the fragment, it waits until no
 * thread is running code from a HomeFragment inner class.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.AutoTelActivity;
import com.meldafen.hychatapp.view.Customer2Activity;
import com.meldafen.hychatapp.view.HomeFragment;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.STDHActivity;
import com.meldafen.hychatapp.view.StatDetailListActivity;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Job 18: the home dashboard (HomeFragment) with its statistics and shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void seededRecords() {
        hook("/__test/reset");
    }

    /**
     * 13800000001 has called 13900000107 (class A) today, 13900000108 (B) and two more before; two
     * of the calls were answered.
     */
    @Test
    public void statisticsAndShortcuts() {
        MainActivity main = login("13800000001", "abc123");
        FragmentProxyActivity.start(main, "首页", HomeFragment.class, null);
        FragmentProxyActivity screen = next(FragmentProxyActivity.class);
        View home = screen.getProxyFragment().getView();
        // The total of 4 calls marks the point where the statistics have loaded; the other
        // counters are read only after it.
        waitUntil(() -> text(home, R.id.tv_totalPublish).equals("4"));
        // The account name shows the middle four digits of the number masked.
        assertEquals("138****0001", text(home, R.id.tv_account_name));
        assertEquals("欢迎使用", text(home, R.id.tv_wellcome));
        assertEquals("1", text(home, R.id.tv_todayPublish));
        assertEquals("1", text(home, R.id.tv_todayClick));
        assertEquals("3", text(home, R.id.tv_totalClick));
        assertEquals("1", text(home, R.id.tv_todayUser));
        assertEquals("2", text(home, R.id.tv_totalUser));

        assertEquals(STDHActivity.class.getName(), shortcut(home, R.id.ll_marketing));
        assertEquals(Customer2Activity.class.getName(), shortcut(home, R.id.ll_call));
        assertEquals(AutoTelActivity.class.getName(), shortcut(home, R.id.ll_zdcall));
        assertEquals(StatDetailListActivity.class.getName(), shortcut(home, R.id.tv_stat_detail));

        // Left, the dashboard stops refreshing the token.
        screen.getSupportFragmentManager().beginTransaction().remove(screen.getProxyFragment()).commitNow();
        // Polls every thread's stack for frames from HomeFragment's inner classes, found by the
        // "$" after the class name, and passes once none is left.
        waitUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.toString(s).contains(HomeFragment.class.getName() + "$")));
    }

    /**
     * Taps a shortcut and returns the class of the screen it starts. The looper then runs the task
     * that lets ButterKnife take the next click.
     */
    private static String shortcut(View home, int id) {
        home.findViewById(id).performClick();
        // Idling the main looper runs the task that lets ButterKnife accept the next click, so the
        // next shortcut's tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null);
        return next.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must belong to a text view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
