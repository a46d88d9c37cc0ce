package com.meldafen.hychatapp.common.callback;

/**
 * onBind supplies the SearchView, and search then receives each query text.
 */
public interface Searchable {

    /**
     * 绑定SearchView
     *
     * @param searchView
     */
    void onBind(SearchView searchView);

    /**
     * 搜索触发方法
     *
     * @param text 搜索条件
     */
    void search(CharSequence text);
}
