/*
 * Base activity for paged list screens on RvActionBarActivity: it inflates the shared toolbar,
 * makes its navigation icon finish the activity, and enables refresh, load more and retry with
 * shared loading, empty and error layouts. SimpleListActivity fixes the contract types to the base
 * ones.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.pelnetro.mvp.RvActionBarActivity;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;

public abstract class ListActivity<V extends RvContract.V, P extends RvContract.P, DATA> extends RvActionBarActivity<P, DATA> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getToolbar();
        // Without a toolbar the back-button setup is skipped.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        // Starts from the superclass config so options not set here keep their defaults.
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

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            TextView tv = toolbar.findViewById(R.id.tv_title);
            // The title goes into the layout's tv_title view and the toolbar's built-in title is
            // cleared so the text shows once; if tv_title is absent the built-in title is left as
            // is.
            if (tv != null) {
                tv.setText(title);
                toolbar.setTitle("");
            }
        }
    }

    @Override
    protected Toolbar createToolBar(ViewGroup vRoot) {
        // vRoot only supplies layout parameters; the toolbar is returned unattached.
        return (Toolbar) LayoutInflater.from(this).inflate(R.layout.common_layout_toolbar, vRoot, false);
    }

    /**
     * 方便构建
     */
    public static abstract class SimpleListActivity<DATA> extends ListActivity<RvContract.V, RvContract.P, DATA> {

    }
}
