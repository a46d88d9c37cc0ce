/* Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a refresh starts; the owner calls finishRefresh() when its data is in.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
