package com.pelnetro.easy_view;

/**
 * 加载更多侦听器
 */
public interface LoadMoreListener {
    /**
     * 执行加载更多
     */
    void onLoadMore();
}
