/*
 * Covers the list of uncalled customers hosted by Customer2Activity, on records that the test hook
 * resets before each test. The test checks the list, searches it from the menu, and calls a
 * result. After hang-up it marks the call and waits for the server to hold the class, remark,
 * status and one uploaded recording. It then checks that the called-customers screen shows the
 * remark, and that removing both Customer2Fragment instances releases their call-state listeners
 * and receivers.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.Customer2Activity;
import com.meldafen.hychatapp.view.Customer2Fragment;
import com.meldafen.hychatapp.view.CustomerFragment;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.MarkCustomerDialogFragment;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.pelnetro.mvp.RvFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 20: the uncalled customers (Customer2Activity), a call, and the marking after it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Before
    public void seededRecords() {
        // Resets the seeded records so that 13900000103 starts unmarked, with no uploads.
        hook("/__test/reset");
    }

    @Test
    public void searchCallAndMarkACustomer() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        Customer2Activity.start(main);
        Customer2Activity customers = next(Customer2Activity.class);
        RecyclerView list = ((RvFragment<?, ?>) customers.getProxyFragment()).getRecyclerView();
        // Waits for the seeded 13900000101 to load; 13900000107, called today in the seeded
        // records, must not be in this list.
        row(list, "13900000101");
        assertFalse(rows(list).toString().contains("13900000107"));

        // The search opens from the activity's menu item, not from a view in the list.
        shadowOf(customers).clickMenuItem(R.id.action_search);
        SearchProxyActivity<?> search = next(SearchProxyActivity.class);
        EditText keyword = search.findViewById(R.id.et_condition);
        keyword.setText("远航");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result fragment is kept because the marking dialog appears in its child manager and
        // it is removed at the end.
        Fragment found = search.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView results = ((RvFragment<?, ?>) found).getRecyclerView();
        row(results, "13900000103");
        // Exactly one result row carries the 拨打 label, so the keyword matches a single customer.
        assertEquals(1, rows(results).stream().filter(r -> r.contains("拨打")).count());

        // A recording file named after the number goes into the files directory, so the upload
        // that follows the call has a file; the server must then list one upload.
        File recording = new File(search.getFilesDir(), "录音_13900000103.m4a");
        Files.write(recording.toPath(), "audio".getBytes());
        row(results, "13900000103").findViewById(R.id.tv_phone).performClick();
        assertEquals("13900000103", TelDriver.awaitCall(search));
        MarkCustomerDialogFragment dialog = TelDriver.hangUp(search, found.getChildFragmentManager());
        // Index 1 is class B, saved with btn_save.
        TelDriver.mark(dialog, 1, "需要报价单", R.id.btn_save);
        // The upload and the mark reach the server separately, so the test waits for both before
        // checking the record.
        waitUntil(() -> state("13900000103").getAsJsonArray("uploads").size() == 1
                && state("13900000103").getAsJsonArray("customers").get(0).getAsJsonObject().has("custtype2"));
        JsonObject record = state("13900000103").getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals("B", record.get("custtype2").getAsString());
        assertEquals("需要报价单", record.get("remark").getAsString());
        // A marked call leaves recordstatus at "1".
        assertEquals("1", record.get("recordstatus").getAsString());

        FragmentProxyActivity.start(main, "已拨客户", CustomerFragment.class, null);
        FragmentProxyActivity called = next(FragmentProxyActivity.class);
        RecyclerView calledList = ((RvFragment<?, ?>) called.getProxyFragment()).getRecyclerView();
        // The remark saved above shows in the same customer's row on the called-customers screen.
        assertTrue(TelDriver.text(row(calledList, "13900000103")).contains("需要报价单"));

        // Left, the lists listen no more.
        for (Fragment f : new Fragment[]{found, customers.getProxyFragment()}) f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        // The search result and the list are both Customer2Fragment, so each activity's listeners
        // and receivers are checked against that class.
        assertTrue(TelDriver.registered(search, Customer2Fragment.class).isEmpty() && TelDriver.registered(customers, Customer2Fragment.class).isEmpty());
    }

    /**
     * Returns the whole data object, because this test reads both its customers and uploads
     * arrays.
     */
    private static JsonObject state(String mobile) {
        return hook("/__test/state?mobile=" + mobile).getAsJsonObject("data");
    }
}
