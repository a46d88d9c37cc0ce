/*
 * Shows call statistics as a paged list: one row for the logged-in user, one per group, or one per
 * member of a chosen group. Each row has a title band, today and total counters, and an
 * eight-category bar chart. StatDetailListPresenter decides which statistics to load from the
 * group extra in the launching Intent. Its pages arrive in onNotifyDataChange, which fills the
 * shared datas list that the adapter reads. Tapping a group row starts a new instance of this
 * activity for that group's members.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.easy_view.adapter.recycler.ItemClickSupport;
import com.pelnetro.mvp.contract.RvContract;
import com.openxu.cview.chart.bean.BarBean;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.common.RvStyleBarActivity;
import com.meldafen.hychatapp.widgets.chart.BarVerticalChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatDetailListActivity extends RvStyleBarActivity<StatDetailListPresenter, List<StatisDTO>> {

    public final static String EXTRA_GROUP_BID = "group_bid";

    /**
     * Starts with no group extra, so createPresenter passes null and the presenter picks between
     * group and personal statistics from the login data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StatDetailListActivity.class);
        context.startActivity(starter);
    }


    /**
     * Starts the member view for one group. The presenter passes groupBid to the server as the
     * groupBno parameter.
     */
    public static void start(Context context, String groupBid) {
        Intent starter = new Intent(context, StatDetailListActivity.class);
        starter.putExtra(EXTRA_GROUP_BID, groupBid);
        context.startActivity(starter);
    }

    /**
     * Backing store for the adapter, which overrides getItem and getItemCount to read it. Only
     * onNotifyDataChange changes it.
     */
    List<StatisDTO> datas = new ArrayList<>();

    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        // Turns on load-more, pull-to-refresh and retry on top of the base config. In personal
        // mode the single page is marked as the end, so load-more has nothing further to fetch.
        return super.getConfig().newBuilder()
                .setLoadMoreAble(true)
                .setManualRefreshAble(true)
                .setRetryAble(true)
                .build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A thick vertical-list divider is drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.divider_line_thick_vertical));
        getRecyclerView().addItemDecoration(dividerItemDecoration);

        ItemClickSupport.addTo(getRecyclerView()).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                // The cast holds because createAdapter always returns a
                // CommonRecyclerAdapter<StatisDTO>.
                StatisDTO item =
                        ((CommonRecyclerAdapter<StatisDTO>) getAdapter()).getItem(position);
                // Only group rows carry groupbno. Member and personal rows leave it null, so
                // tapping them does nothing and the drill-down stops at one level.
                if(!TextUtils.isEmpty(item.groupbno)){
                    StatDetailListActivity.start(getContext(),item.groupbno);
                }
            }
        });
        // Runs after the divider and click listener are attached, so the first page is requested
        // once the list is fully set up.
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<StatisDTO>(getContext(), R.layout.layout_statis_item) {

            // Splits a count of seconds into hours, minutes and seconds, with the hours padded to
            // two characters. Example: 3725 gives hh=1, mm=125/60=2, ss=5, shown as " 1:02:05".
            private String formatTime(int second){
                int hh = second / 3600;
                int mm = second % 3600 / 60;
                int ss = second % 60;
                return String.format("%2d:%02d:%02d", hh, mm, ss);
            }

            @Override
            protected void convert(ViewHolder viewHolder, StatisDTO statisDTO, int position) {
                // The title follows the row kind. A non-empty groupbno gives a blue group band
                // labelled with the owner. A non-empty mobile gives a green member band. A row
                // with neither, which is the personal row, has its title hidden.
                if (!TextUtils.isEmpty(statisDTO.groupbno)) {
                    viewHolder.delegate().setVisible(R.id.tv_title, true);
                    viewHolder.delegate()
                            .setText(R.id.tv_title,
                                    String.format("电销组:%s", statisDTO.owner));
                    viewHolder.delegate()
                            .setBackgroundColor(R.id.tv_title,
                                    ContextCompat.getColor(getContext(), R.color.blue_deep_2));
                } else if (!TextUtils.isEmpty(statisDTO.mobile)) {
                    viewHolder.delegate().setVisible(R.id.tv_title, true);
                    viewHolder.delegate()
                            .setText(R.id.tv_title, String.format("成员:%s", statisDTO.mobile));
                    viewHolder.delegate()
                            .setBackgroundColor(R.id.tv_title,
                                    ContextCompat.getColor(getContext(), R.color.green));
                } else {
                    // Visibility is set in every branch because ViewHolders are reused. Without
                    // this line a personal row could keep a title from an earlier group row.
                    viewHolder.delegate().setVisible(R.id.tv_title, false);
                }
                viewHolder.delegate().setText(R.id.tv_today1, String.valueOf(statisDTO.todaycallnum));
                viewHolder.delegate().setText(R.id.tv_today2, String.valueOf(statisDTO.todaypicknum));
                // The call-time and total-time fields are formatted as seconds. The count fields
                // are printed as plain integers.
                viewHolder.delegate().setText(R.id.tv_today3, formatTime(statisDTO.todaycalltimes));
                viewHolder.delegate().setText(R.id.tv_today4, formatTime(statisDTO.todaytimes));
                viewHolder.delegate().setText(R.id.tv_today5, String.valueOf(statisDTO.todaydone));
                viewHolder.delegate().setText(R.id.tv_today6, String.valueOf(statisDTO.undone));


                viewHolder.delegate().setText(R.id.tv_total1, String.valueOf(statisDTO.totalcallnum));
                viewHolder.delegate().setText(R.id.tv_total2, String.valueOf(statisDTO.totalpicknum));
                viewHolder.delegate().setText(R.id.tv_total3, formatTime(statisDTO.totalcalltimes));
                viewHolder.delegate().setText(R.id.tv_total4, formatTime(statisDTO.totaltimes));
                viewHolder.delegate().setText(R.id.tv_total5, String.valueOf(statisDTO.done));
                viewHolder.delegate().setText(R.id.tv_total6, String.valueOf(statisDTO.total));

                // The chart is reconfigured on every bind, so a reused holder never keeps settings
                // from another row.
                BarVerticalChart barVerticalChart = viewHolder.getView(R.id.chart1);
                barVerticalChart.setBarSpace(SizeUtils.dp2px(4));
                barVerticalChart.setBarItemSpace(SizeUtils.dp2px(20));
                barVerticalChart.setDebug(false);
                //设置柱状图柱子的宽度
                barVerticalChart.setBarWidth(SizeUtils.dp2px(10));
                //设置每一项的条形数(如今日/累计)
                barVerticalChart.setBarNum(2);
                //设置条形颜色
                barVerticalChart.setBarColor(
                        new int[]{ContextCompat.getColor(getContext(), R.color.green),
                                ContextCompat.getColor(getContext(), R.color.blue_deep_1)});
                //设置是否显示标签
                barVerticalChart.setShowLable(true);
                //设置是否显示加载动画
                barVerticalChart.setLoading(false);

                // Builds eight categories, A through H. Each has a pair of bars: the today value
                // first and the total value second. This order matches the two colours set above,
                // green for today and deep blue for total.
                List<String> categories = new ArrayList<>();  //A~H
                List<List<BarBean>> subData = new ArrayList<>();
                categories.add("A类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todaya, "今日"),
                        new BarBean(statisDTO.totala, "累计")));
                categories.add("B类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayb, "今日"),
                        new BarBean(statisDTO.totalb, "累计")));
                categories.add("C类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayc, "今日"),
                        new BarBean(statisDTO.totalc, "累计")));
                categories.add("D类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayd, "今日"),
                        new BarBean(statisDTO.totald, "累计")));
                categories.add("E类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todaye, "今日"),
                        new BarBean(statisDTO.totale, "累计")));
                categories.add("F类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayf, "今日"),
                        new BarBean(statisDTO.totalf, "累计")));
                categories.add("G类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayg, "今日"),
                        new BarBean(statisDTO.totalg, "累计")));
                categories.add("H类");
                subData.add(Arrays.asList(new BarBean(statisDTO.todayh, "今日"),
                        new BarBean(statisDTO.totalh, "累计")));
                // The data and category lists are index-aligned: categories.get(i) labels
                // subData.get(i).
                barVerticalChart.setData(subData,categories);
            }

            @Override
            public StatisDTO getItem(int position) {
                return datas.get(position);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
    }

    @Override
    protected StatDetailListPresenter createPresenter(Bundle savedInstanceState) {
        // getStringExtra returns null when the activity was opened with start(Context), which
        // leads the presenter down its non-member branches.
        return new StatDetailListPresenter(getIntent().getStringExtra(EXTRA_GROUP_BID));
    }

    @Override
    public void onNotifyDataChange(boolean isRefresh, List<StatisDTO> data) {
        // A refresh replaces the list and a load-more appends to it. A null page adds nothing, but
        // the adapter is still notified.
        if (isRefresh) {
            datas.clear();
        }
        if (data != null) {
            datas.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }
}
