/*
 * Adds easy-view states (tip, error, progress, content, empty, refresh) to the toolbar activity by
 * delegating each state call to an EvViewController. The controller is created in onCreate and
 * destroyed in onDestroy, and every delegate checks for it, so calls outside that window do
 * nothing. getConfig points the controller at R.id.easy_view, and R.layout.common_easy_view is the
 * default content layout. onRefresh hands the controller to the presenter's refresh as the
 * callback for load status.
 */
package com.pelnetro.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.mvp.contract.EvContract;
import com.pelnetro.mvp.contract.EvViewController;

public abstract class EvActionBarActivity<P extends EvContract.P, DATA> extends ActionBarActivity<P> implements EvContract.V<P, DATA> {
    private EvViewController<DATA> mViewController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the toolbar container already exists; init receives
        // this activity as the view.
        mViewController = new EvViewController<DATA>(this);
        mViewController.init(this);
    }

    @Override
    protected void onDestroy() {
        // Nulling the field turns every delegate below into a no-op after destroy.
        if (mViewController != null) {
            mViewController.destroy();
            mViewController = null;
        }
        super.onDestroy();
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

    @NonNull
    @Override
    public Config getConfig() {
        // Builds a new Config on each call, naming the easy_view id as the view the controller
        // manages.
        return new Config.Builder()
                .setEasyViewRes(R.id.easy_view)
                .build();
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
            // The controller serves as the StatusCallback, so the presenter's load events drive
            // the shown state.
            getPresenter().refresh(mViewController);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        int contentLayoutRes = super.getContentLayoutRes();
        // Any positive id from the superclass wins; zero or a negative value falls back to the
        // shared easy-view layout.
        if (contentLayoutRes > 0) return contentLayoutRes;
        return R.layout.common_easy_view;
    }

    public IEasyView getEasyView() {
        // Null before onCreate and after onDestroy.
        return mViewController != null ? mViewController.getEasyView() : null;
    }
}
