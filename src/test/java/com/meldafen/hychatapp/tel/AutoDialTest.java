/*
 * Checks the auto-dial task list and its dialling loop against records that the server resets
 * before each test. The loop test starts a task, and each time TelDriver.awaitCall returns the
 * number being dialled. hangUp then ends the call and returns the result dialog, and mark fills
 * that dialog in and either continues or stops the loop. After that, the server's customer records
 * are checked. The search test opens the task search from the menu and checks which tasks match a
 * keyword.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.tel.TelDriver.row;
import static com.meldafen.hychatapp.tel.TelDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.AutoTelActivity;
import com.meldafen.hychatapp.view.AutoTelFragment;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.pelnetro.mvp.RvFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: the auto-dial task list and the dialling loop through a batch of customers.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDialTest {

    @Before
    public void seededRecords() {
        // The loop test marks customers on the server, so each test starts from the reset records.
        hook("/__test/reset");
    }

    /**
     * The batch of 13800000002 is 13900000201, 13900000204 (blacklisted) and 13900000202. Its
     * second task dials for 13800000003, whose batch is 13900000301.
     */
    @Test
    public void loopDialsTheBatchSkipsTheBlacklistedAndEnds() throws Exception {
        MainActivity main = login("13800000002", "abc123");
        AutoTelActivity.start(main);
        AutoTelActivity screen = next(AutoTelActivity.class);
        Fragment tasks = screen.getProxyFragment();
        RecyclerView list = ((RvFragment<?, ?>) tasks).getRecyclerView();
        // The task list is the proxy fragment's RecyclerView, and a task's row shows its time
        // window.
        assertTrue(TelDriver.text(row(list, "浙江客户回访")).contains("从0930至1130"));

        // Clicking the phone on a task's row starts the loop at the first uncalled customer of its
        // batch.
        row(list, "浙江客户回访").findViewById(R.id.tv_phone).performClick();
        assertEquals("13900000201", TelDriver.awaitCall(screen));
        // Option 0 with the save button records the result and lets the loop go on to the next
        // customer.
        TelDriver.mark(TelDriver.hangUp(screen, tasks.getChildFragmentManager()), 0, "有意向", R.id.btn_save);
        assertEquals("13900000202", TelDriver.awaitCall(screen));
        // 13900000204 is passed over with a blacklist toast, which is why 13900000202 comes
        // straight after 13900000201.
        assertTrue(TelDriver.toasted("该号码为黑名单！"));
        // Option 2 with the stop button records the result and ends the loop.
        TelDriver.mark(TelDriver.hangUp(screen, tasks.getChildFragmentManager()), 2, "暂不需要", R.id.btn_stop);
        // Waiting for the saved result to reach the server comes before checking that no further
        // activity was started.
        waitUntil(() -> state("13900000202").has("custtype2"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Started again with the batch done and no uncalled customers left.
        row(list, "浙江客户回访").findViewById(R.id.tv_phone).performClick();
        // A second start finds every customer already called and only shows the done toast.
        waitUntil(() -> TelDriver.toasted("客户资源已经全部拨打完成！请通过管理后台导入新客户资源~"));
        assertEquals("A", state("13900000201").get("custtype2").getAsString());
        // As the two marks show, option 0 is stored as "A" and option 2 as "C".
        assertEquals("C", state("13900000202").get("custtype2").getAsString());
        JsonObject black = state("13900000204");
        assertEquals("1", black.get("recordstatus").getAsString());
        // The blacklisted record has its status set but was never dialled, so it has no lastcall.
        assertFalse(black.has("lastcall"));

        // The second task dials the customers of its own owner.
        row(list, "广告客户首呼").findViewById(R.id.tv_phone).performClick();
        // The second task dials a number outside the first task's batch.
        assertEquals("13900000301", TelDriver.awaitCall(screen));

        // Left, the screen listens no more.
        tasks.getParentFragmentManager().beginTransaction().remove(tasks).commitNow();
        // Once the fragment is removed, no AutoTelFragment is still registered to listen.
        assertTrue(TelDriver.registered(screen, AutoTelFragment.class).isEmpty());
    }

    @Test
    public void searchShowsTheTasksWithTheKeyword() {
        MainActivity main = login("13800000002", "abc123");
        AutoTelActivity.start(main);
        // The search menu item opens a separate search screen, which next returns.
        shadowOf(next(AutoTelActivity.class)).clickMenuItem(R.id.action_search);
        SearchProxyActivity<?> search = next(SearchProxyActivity.class);
        EditText keyword = search.findViewById(R.id.et_condition);
        keyword.setText("回访");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search results are the RvFragment placed in fl_container.
        RecyclerView results = ((RvFragment<?, ?>) search.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getRecyclerView();
        // row finds the matching task, and rows then shows that the non-matching task is absent.
        row(results, "浙江客户回访");
        assertFalse(rows(results).toString().contains("广告客户首呼"));
    }

    /**
     * Returns the first customer record in the server's test state for the mobile.
     */
    private static JsonObject state(String mobile) {
        return hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").getAsJsonArray("customers").get(0).getAsJsonObject();
    }
}
