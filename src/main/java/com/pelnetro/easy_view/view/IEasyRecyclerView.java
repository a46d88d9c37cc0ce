/*
 * Adds list behaviour to the state-switching view: a load-more listener with an on/off switch and
 * loading, error, no-more and idle states, idle and busy refresh states, and access to the wrapped
 * RecyclerView, its adapter, layout manager and an emptiness check.
 */
package com.pelnetro.easy_view.view;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.easy_view.LoadMoreListener;

public interface IEasyRecyclerView extends IEasyView {
    /**
     * 加载更多监听器.
     */
    void setLoadMoreListener(LoadMoreListener l);

    /**
     * 设置是否可加载更多.
     */
    void setLoadMoreEnable(boolean enable);

    /**
     * 开始加载更多.
     */
    void setLoadMoreLoading();

    /**
     * 加载更多失败.
     */
    void setLoadMoreError();

    /**
     * 没有更多.
     */
    void setLoadMoreNotMore();

    /**
     * 加载更多待机.
     */
    void setLoadMoreIdle();

    /**
     * 刷新待机.
     */
    void setRefreshIdle();

    /**
     * 刷新忙碌中.
     */
    void setRefreshBusy();

    /**
     * Turns manual refresh on or off, separate from the refresh idle and busy states.
     */
    void setManualRefreshEnable(boolean enable);

    /**
     * 获取RecyclerView.
     */
    RecyclerView getRecyclerView();

    /**
     * 判断列表数据是否为空.
     */
    boolean isEmpty();

    /**
     * 设置Adapter.
     */
    void setAdapter(RecyclerView.Adapter adapter);

    /**
     * 设置LayoutManager.
     */
    void setLayoutManager(RecyclerView.LayoutManager layoutManager);
}
