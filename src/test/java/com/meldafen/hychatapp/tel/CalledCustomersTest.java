/*
 * Drives the called-customers list end to end against server records that the test hook resets
 * before each test. The first test logs in and hosts CustomerFragment in FragmentProxyActivity. It
 * narrows the list with the filter popup, searches by keyword, calls from a row, marks the
 * customer after hang-up, resets the filter, and checks that the screens release their listeners
 * when removed. The second test opens the marking dialog from a row, recreates the activity, and
 * checks that the dialog still saves the mark. Both read the saved record back through state.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.tel.TelDriver.row;
import static com.meldafen.hychatapp.tel.TelDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.CustomerFragment;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.MarkCustomerDialogFragment;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.meldafen.hychatapp.widgets.FlowTagLayout;
import com.pelnetro.mvp.RvFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * Job 23: the called customers (CustomerFragment) with their filters, search, call, mark and WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class CalledCustomersTest {

    @Before
    public void seededRecords() {
        // Puts the seeded records back before each test, so a mark written by one test cannot
        // change the rows and classes another test expects.
        hook("/__test/reset");
    }

    @Test
    public void filterSearchCallMarkAndAddOnWeChat() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        FragmentProxyActivity.start(main, "已拨客户", CustomerFragment.class, null);
        FragmentProxyActivity screen = next(FragmentProxyActivity.class);
        Fragment customers = screen.getProxyFragment();
        RecyclerView list = ((RvFragment<?, ?>) customers).getRecyclerView();
        // Waits for the first load of the unfiltered list, which still includes 13900000108; the
        // filter below drops it.
        row(list, "13900000108");

        // The filter opens on today's dates: only today's call is left.
        customers.getView().findViewById(R.id.si_filter).performClick();
        // The filter's content view is taken once here, and later steps click through this same
        // reference after reopening the filter.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> rows(list).toString().contains("13900000107") && !rows(list).toString().contains("13900000108"));

        // From three days ago, class C.
        customers.getView().findViewById(R.id.si_filter).performClick();
        // Tapping the begin-date row shows a date picker dialog, and ShadowDialog hands back the
        // most recent dialog.
        filter.findViewById(R.id.ll_time_begin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The wheels below take indexes, not values: the year index is the year minus 1900, the
        // month is Calendar's zero-based month, and the day is the day of the month minus one, so
        // the 5th is index 4.
        day.add(Calendar.DAY_OF_MONTH, -3);
        ((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.year)).setCurrentItem(day.get(Calendar.YEAR) - 1900);
        ((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        // Confirming the picker writes the chosen date into the filter before it is submitted.
        picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
        ((FlowTagLayout) filter.findViewById(R.id.flow_tag_layout)).getChildAt(2).performClick();
        // Child 2 of the flow tag layout, tapped just above, is class C: the tags count from 0 for
        // A.
        filter.findViewById(R.id.tv_submit).performClick();
        // The list reloads asynchronously, so the test waits until 13900000109 is in and today's
        // 13900000107 is gone.
        waitUntil(() -> rows(list).toString().contains("13900000109") && !rows(list).toString().contains("13900000107"));
        // Exactly one row containing "1390000" means 13900000109 is the only customer that passes
        // the three-days-back, class C filter.
        assertEquals(1, rows(list).stream().filter(r -> r.contains("1390000")).count());

        // The search runs in its own SearchProxyActivity, not in the filtered list.
        customers.getView().findViewById(R.id.iv_search).performClick();
        SearchProxyActivity<?> search = next(SearchProxyActivity.class);
        EditText keyword = search.findViewById(R.id.et_condition);
        keyword.setText("报价");
        // Firing IME_ACTION_SEARCH on the field runs the search as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results are in a separate RvFragment, hosted in fl_container of the search activity.
        RecyclerView results = ((RvFragment<?, ?>) search.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getRecyclerView();
        // The keyword search finds 13900000108, which the filter had hidden, and its row shows
        // class B.
        assertTrue(TelDriver.text(row(results, "13900000108")).contains("B类"));

        // The call is placed from the filtered list row, so screen is the activity that starts
        // ACTION_CALL.
        row(list, "13900000109").findViewById(R.id.tv_telephone).performClick();
        // awaitCall returns the number of the first ACTION_CALL intent that screen starts.
        assertEquals("13900000109", TelDriver.awaitCall(screen));
        // hangUp looks for the dialog in the fragment's child manager; index 0 picks class A, and
        // btn_savewx saves and then opens the next activity.
        TelDriver.mark(TelDriver.hangUp(screen, customers.getChildFragmentManager()), 0, "已加微信", R.id.btn_savewx);
        // The activity started by btn_savewx must belong to WeChat's package.
        Intent weChat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        // Saving is asynchronous, so the server record is polled until the new remark arrives
        // before its class is checked.
        waitUntil(() -> state("13900000109").get("remark").getAsString().equals("已加微信"));
        assertEquals("A", state("13900000109").get("custtype2").getAsString());

        // Reset: today in the labels' own format and no class, so today's calls of any class.
        customers.getView().findViewById(R.id.si_filter).performClick();
        // Reset puts both date labels back to today and clears the class tag.
        filter.findViewById(R.id.tv_reset).performClick();
        // Today's date, dash-separated year-month-day, is the form LocalDate.toString produces.
        assertEquals(LocalDate.now().toString(), ((TextView) filter.findViewById(R.id.ll_time_begin)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) filter.findViewById(R.id.ll_time_end)).getText().toString());
        filter.findViewById(R.id.tv_submit).performClick();
        // With no class chosen, today's 13900000107 shows again.
        waitUntil(() -> rows(list).toString().contains("13900000107"));

        // Leaving the screens releases their outgoing-call receivers and call-state listeners.
        search.getSupportFragmentManager().beginTransaction().remove(search.getSupportFragmentManager().findFragmentById(R.id.fl_container)).commitNow();
        // commitNow runs the removal synchronously, so the fragments' teardown has finished before
        // the check below.
        screen.getSupportFragmentManager().beginTransaction().remove(customers).commitNow();
        // registered keeps only listeners and receivers whose enclosing class is CustomerFragment;
        // an empty list means both screens unregistered theirs.
        assertTrue(TelDriver.registered(screen, CustomerFragment.class).isEmpty());
    }

    /** The marking dialog opened from a row still marks that customer after the screen is rotated. */
    @Test
    public void markingSurvivesARotation() {
        MainActivity main = login("13800000001", "abc123");
        // setup takes the activity through create, start and resume, and the controller is kept so
        // the activity can be recreated.
        ActivityController<FragmentProxyActivity> controller = Robolectric.buildActivity(FragmentProxyActivity.class,
                FragmentProxyActivity.startIntent(main, "已拨客户", CustomerFragment.class, null)).setup();
        RecyclerView list = ((RvFragment<?, ?>) controller.get().getProxyFragment()).getRecyclerView();
        // Tapping tv_label on a row opens the marking dialog for that row's customer without a
        // call.
        row(list, "13900000108").findViewById(R.id.tv_label).performClick();
        // After recreate, controller.get() returns the new activity, so the proxy fragment and its
        // dialog are looked up again.
        controller.recreate();
        Fragment dialog = controller.get().getProxyFragment().getChildFragmentManager().findFragmentByTag(MarkCustomerDialogFragment.TAG);
        // Index 3 is class D, saved with btn_save.
        TelDriver.mark(dialog, 3, "转D类", R.id.btn_save);
        waitUntil(() -> state("13900000108").get("remark").getAsString().equals("转D类"));
        assertEquals("D", state("13900000108").get("custtype2").getAsString());
    }

    /**
     * Takes the first customer in the hook's state reply, so the mobile must have at least one
     * record.
     */
    private static JsonObject state(String mobile) {
        return hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").getAsJsonArray("customers").get(0).getAsJsonObject();
    }
}
