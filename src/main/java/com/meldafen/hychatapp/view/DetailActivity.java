/*
 * Base activity for detail screens built on EvActionBarActivity. It adds a toolbar whose back
 * arrow finishes the activity, shows titles in a custom TextView, and sets a config with retry
 * enabled plus shared loading, empty and error layouts inside the easy_view container. Subclasses
 * supply the presenter and data types. SimpleDetailActivity fixes the view and presenter bounds to
 * the plain contract types.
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

import com.pelnetro.mvp.EvActionBarActivity;
import com.pelnetro.mvp.contract.EvContract;
import com.meldafen.hychatapp.R;

public abstract class DetailActivity<V extends EvContract.V, P extends EvContract.P, DATA> extends EvActionBarActivity<P, DATA> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getToolbar can return null, so the back arrow is set up only when a toolbar exists.
        final Toolbar toolbar = getToolbar();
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

    /**
     * If the toolbar has a tv_title view, the title goes there and the toolbar's own title is
     * blanked so it is not shown twice. Without tv_title, only the parent's handling applies.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            TextView tvTitle = toolbar.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
                toolbar.setTitle("");
            }
        }
    }

    @Override
    protected Toolbar createToolBar(ViewGroup parent) {
        // Inflated with attach false, so the caller decides where the toolbar is added.
        return (Toolbar) LayoutInflater.from(this).inflate(R.layout.common_layout_toolbar, parent, false);
    }

    public static abstract class SimpleDetailActivity<DATA> extends DetailActivity<EvContract.V, EvContract.P, DATA> {
    }
}
