/*
 * Fragment counterpart of DetailActivity's config, built on EvFragment: it uses the same easy_view
 * container, the same loading, empty and error layouts, and enables retry. SimpleEvFragment binds
 * the plain contract types for subclasses that need no custom view or presenter types.
 */
package com.meldafen.hychatapp.view;

import androidx.annotation.NonNull;

import com.pelnetro.mvp.EvFragment;
import com.pelnetro.mvp.contract.EvContract;
import com.meldafen.hychatapp.R;

public abstract class DetailFragment<V extends EvContract.V, P extends EvContract.P, DATA> extends EvFragment<P, DATA> {
    @NonNull
    @Override
    public EvContract.V.Config getConfig() {
        return new EvContract.V.Config.Builder(super.getConfig())
                .setRetryAble(true)
                .setEasyViewRes(R.id.easy_view)
                .setLoadingView(R.layout.common_layout_progress)
                .setEmptyView(R.layout.common_layout_empty)
                .setErrorView(R.layout.common_layout_error)
                .build();
    }

    @Override
    protected int getContentLayoutRes() {
        return super.getContentLayoutRes();
    }

    public static abstract class SimpleEvFragment<DATA> extends DetailFragment<EvContract.V, EvContract.P, DATA> {
    }
}
