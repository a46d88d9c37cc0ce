/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view a RefreshLayout shows above its content while it refreshes.
 */
public interface RefreshHeader {

    View getView();
}
