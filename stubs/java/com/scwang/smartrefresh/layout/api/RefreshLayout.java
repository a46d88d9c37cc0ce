/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view that can be refreshed, by a pull down on the content or by
 * autoRefresh().
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshContent(View content);

    /**
     * Whether refreshing is allowed at all (pull and autoRefresh).
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Starts a refresh: shows the header and calls the refresh listener. Does nothing and returns
     * false while refreshing is disabled, or a refresh is running or still closing.
     */
    boolean autoRefresh();

    /**
     * Ends the running refresh and hides the header.
     */
    RefreshLayout finishRefresh();
}
