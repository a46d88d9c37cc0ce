/*
 * Opens TraceFragment for 13800000001 and checks that the marketing SMS results list shows only
 * that account's results. The first expected row must carry its industry, campaign and send time.
 * A second company of the account must appear, and a company outside it must not.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.tel.TelDriver.row;
import static com.meldafen.hychatapp.tel.TelDriver.rows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.TraceFragment;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.pelnetro.mvp.RvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 24: the results of the account's marketing SMS (TraceFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class SmsResultsTest {

    @Test
    public void listsTheAccountsOwnResults() {
        MainActivity main = login("13800000001", "abc123");
        FragmentProxyActivity.start(main, "营销短信", TraceFragment.class, null);
        RecyclerView list = ((RvFragment<?, ?>) next(FragmentProxyActivity.class).getProxyFragment()).getRecyclerView();
        // row waits for the list to load and returns the row, whose text gathers all its visible
        // text views.
        String first = TelDriver.text(row(list, "华兴建材有限公司"));
        assertTrue(first.contains("建材") && first.contains("新春特惠") && first.contains("2025-01-10 10:00:00"));
        assertTrue(rows(list).toString().contains("青禾餐饮"));
        // 瑞丰五金 is in the seeded results but is not this account's, so it must not be listed.
        assertFalse(rows(list).toString().contains("瑞丰五金"));
    }
}
