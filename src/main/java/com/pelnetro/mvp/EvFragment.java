/*
 * Pairs the lazy fragment lifecycle with an EvViewController: the controller is made once the lazy
 * content exists and released when that view goes, and every show, refresh and getEasyView call
 * forwards to it only in between. Refresh requests reach the presenter with the controller itself
 * as the callback. getConfig names R.id.easy_view as the EasyView resource, and common_easy_view
 * is the layout used when none is annotated.
 */
package com.pelnetro.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.mvp.contract.EvContract;
import com.pelnetro.mvp.contract.EvViewController;

/**
 * Fragment form of EvActivity: the state views live in the content layout's IEasyView, and
 * refreshing goes through the presenter.
 */
public abstract class EvFragment<P extends EvContract.P, DATA> extends MvpLazyFragment<P> implements EvContract.V<P, DATA> {

    private EvViewController<DATA> mViewController;

    /**
     * The controller exists from here until onDestroyViewLazy; outside that the show and refresh
     * methods do nothing.
     */
    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState, boolean fromCreateView) {
        // Super sets the content layout, so the views are in place before the controller is made
        // and initialised.
        super.onCreateViewLazy(savedInstanceState, fromCreateView);
        mViewController = new EvViewController<DATA>(this);
        mViewController.init(this);
    }

    @Override
    public void onDestroyViewLazy() {
        // Released and cleared before super, so from here on the show and refresh methods skip
        // until the content is built again.
        if (mViewController != null) {
            mViewController.destroy();
            mViewController = null;
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void showTip(CharSequence msg) {
        if (mViewController != null) {
            mViewController.showTip(msg);
        }
    }

    @Override
    public void showError() {
        if (mViewController != null) {
            mViewController.showError();
        }
    }

    @Override
    public void showProgress() {
        if (mViewController != null) {
            mViewController.showProgress();
        }
    }

    @Override
    public void showContent() {
        if (mViewController != null) {
            mViewController.showContent();
        }
    }

    @Override
    public void showEmpty() {
        if (mViewController != null) {
            mViewController.showEmpty();
        }
    }

    @Override
    public void doRefresh() {
        if (mViewController != null) {
            mViewController.doRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (mViewController != null) {
            // Passes the controller as the presenter's refresh callback; before the fragment first
            // becomes visible nothing is requested.
            getPresenter().refresh(mViewController);
        }
    }

    @NonNull
    @Override
    public Config getConfig() {
        return new Config.Builder()
                .setEasyViewRes(R.id.easy_view)
                .build();
    }

    /**
     * Falls back to common_easy_view when no positive ContentLayout is set.
     */
    @Override
    protected int getContentLayoutRes() {
        int contentLayoutRes = super.getContentLayoutRes();
        if (contentLayoutRes > 0) return contentLayoutRes;
        return R.layout.common_easy_view;
    }

    public IEasyView getEasyView() {
        // Null until the lazy content is built, for example on a page the pager has not shown yet,
        // and again after its view is destroyed.
        return mViewController != null ? mViewController.getEasyView() : null;
    }
}
