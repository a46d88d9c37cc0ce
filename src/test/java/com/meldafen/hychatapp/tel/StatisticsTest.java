/*
 * Checks StatDetailListActivity for call statistics. For a personal account it reads the today and
 * total rows and the bars of the chart. For the manager 13800000009 it reads per-group totals,
 * then clicks a group and reads the per-member totals on a new list. Rows are found by their
 * visible text, and texts and nums flatten views and bars into space-separated strings for
 * comparison.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.tel.TelDriver.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.StatDetailListActivity;
import com.meldafen.hychatapp.widgets.chart.BarVerticalChart;
import com.openxu.cview.chart.bean.BarBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 22: call statistics, personal or per group for a manager, with the drill-down and the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void seededRecords() {
        hook("/__test/reset");
    }

    @Test
    public void personalTotalsThenGroupsAndTheirMembers() {
        MainActivity main = login("13800000001", "abc123");
        StatDetailListActivity.start(main);
        RecyclerView list = next(StatDetailListActivity.class).getRecyclerView();
        // The personal row is found by its total duration; the leading space is part of how
        // durations are shown.
        View mine = row(list, " 0:04:55");
        // The personal row hides its title, which the group and member rows show.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_title).getVisibility());
        // The six values are joined with single spaces, and durations carry their own leading
        // space, so "1" and " 0:01:20" join as "1  0:01:20".
        assertEquals("1 1  0:01:20  0:01:35 1 6", texts(mine, R.id.tv_today1, R.id.tv_today2, R.id.tv_today3, R.id.tv_today4, R.id.tv_today5, R.id.tv_today6));
        assertEquals("4 3  0:03:35  0:04:55 4 10", texts(mine, R.id.tv_total1, R.id.tv_total2, R.id.tv_total3, R.id.tv_total4, R.id.tv_total5, R.id.tv_total6));
        List<List<BarBean>> bars = ((BarVerticalChart) mine.findViewById(R.id.chart1)).getData();
        // The chart has eight groups of bars.
        assertEquals(8, bars.size());
        // The first five groups give ten numbers, which is two bars per group.
        assertEquals("1 1 0 1 0 1 0 0 0 1", nums(bars.subList(0, 5)));

        // Logging in as the manager replaces main, and the same screen now lists groups.
        main = login("13800000009", "abc123");
        StatDetailListActivity.start(main);
        StatDetailListActivity groups = next(StatDetailListActivity.class);
        View first = row(groups.getRecyclerView(), "电销组:销售一组");
        assertEquals("5 14", texts(first, R.id.tv_total1, R.id.tv_total6));
        // row searches only the children attached to the list, so the second group is scrolled
        // into view before it is looked up.
        groups.getRecyclerView().scrollToPosition(1);
        assertEquals("0 1", texts(row(groups.getRecyclerView(), "电销组:销售二组"), R.id.tv_total1, R.id.tv_total6));
        groups.getRecyclerView().scrollToPosition(0);
        // The first row is looked up again after scrolling back, because the list may have rebound
        // the earlier view.
        first = row(groups.getRecyclerView(), "电销组:销售一组");
        // Clicking a group opens a second StatDetailListActivity that lists the group's members.
        first.performClick();
        RecyclerView members = next(StatDetailListActivity.class).getRecyclerView();
        assertEquals("4 10", texts(row(members, "成员:13800000001"), R.id.tv_total1, R.id.tv_total6));
        members.scrollToPosition(1);
        assertEquals("1 4", texts(row(members, "成员:13800000002"), R.id.tv_total1, R.id.tv_total6));
    }

    private static String texts(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each id must name a TextView, and the separator is added only between values, so a
        // single id gives no space.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    private static String nums(List<List<BarBean>> groups) {
        StringBuilder b = new StringBuilder();
        // The bar values are cast to int, so any fraction is dropped before comparing.
        for (List<BarBean> g : groups) for (BarBean bar : g) b.append(b.length() > 0 ? " " : "").append((int) bar.getNum());
        return b.toString();
    }
}
