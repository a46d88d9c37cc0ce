/*
 * Fragment base for paged lists that gives RvFragment the same refresh, load more, retry and
 * shared loading, empty and error layouts as ListActivity.
 */
package com.meldafen.hychatapp.view;

import androidx.annotation.NonNull;

import com.pelnetro.mvp.RvFragment;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;

public abstract class ListFragment<P extends RvContract.P, DATA> extends RvFragment<P, DATA> {
    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        // Builds on the superclass config so unset options keep their defaults.
        return new RvContract.V.Config.Builder(super.getConfig())
                .setManualRefreshAble(true)
                .setLoadMoreAble(true)
                .setRetryAble(true)
                .setLoadingView(R.layout.common_layout_progress)
                .setEmptyView(R.layout.common_layout_empty)
                .setErrorLayoutRes(R.layout.common_layout_error)
                .build();
    }

    @Override
    protected int getContentLayoutRes() {
        return super.getContentLayoutRes();
    }

}
