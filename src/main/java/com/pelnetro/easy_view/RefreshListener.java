package com.pelnetro.easy_view;

/**
 * 刷新侦听器
 */
public interface RefreshListener {
    /**
     * 触发刷新操作
     */
    void onRefresh();
}
