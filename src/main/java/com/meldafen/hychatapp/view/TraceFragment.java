/*
 * Lists market message records in a lazily created fragment. TracePresenter fetches the pages, and
 * onNotifyDataChange fills the datas list that the adapter reads through its getItem and
 * getItemCount overrides. A refresh is started each time the lazy view is created.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.WtSbMarketData;

import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.fragment_trace)
public class TraceFragment extends ListFragment<TracePresenter, List<WtSbMarketData>> {

    /**
     * The arguments Bundle is empty. The fragment needs no parameters, because the presenter takes
     * the phone number from the current account.
     */
    public static TraceFragment newInstance() {
        Bundle args = new Bundle();
        TraceFragment fragment = new TraceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private List<WtSbMarketData> datas = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isFirstLoad) {
        super.onCreateViewLazy(savedInstanceState, isFirstLoad);
        // Called without checking isFirstLoad, so every lazy view creation reloads from the first
        // page.
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<WtSbMarketData>(getContext(),
                R.layout.layout_trace_item) {
            @Override
            protected void convert(ViewHolder holder, WtSbMarketData data, int position) {
                // Fills the content, time, company and industry fields, plus the order field,
                // which shows the addtime value.
                holder.delegate().setText(R.id.tv_content, data.shortmsgcontent);
                holder.delegate().setText(R.id.tv_time, data.addtime);
                holder.delegate().setText(R.id.tv_company, data.company);
                holder.delegate().setText(R.id.tv_industry, data.industry);
                holder.delegate().setText(R.id.tv_order, data.addtime);
            }

            @Override
            public WtSbMarketData getItem(int position) {
                return datas.get(position);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
    }

    @Override
    protected TracePresenter createPresenter(Bundle savedInstanceState) {
        return new TracePresenter();
    }

    @Override
    public void onNotifyDataChange(boolean isRefresh, List<WtSbMarketData> data) {
        if (isRefresh) {
            datas.clear();
        }
        // ObjectUtils.isEmpty treats both null and empty lists as empty, so neither adds rows. A
        // refresh with no data still clears the list and notifies the adapter.
        if (!ObjectUtils.isEmpty(data)) {
            datas.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }
}
