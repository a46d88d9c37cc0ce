/*
 * Activity base that sets its own content layout and delegates tip, error, progress, content,
 * empty and refresh states to an EvViewController. onCreate sets the layout from
 * getContentLayoutRes when it is positive, then creates and initialises the controller. onDestroy
 * tears the controller down. Without a subclass layout the shared common_easy_view layout is used,
 * and getConfig names the easy_view id for the controller.
 */
package com.pelnetro.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.mvp.contract.EvContract;
import com.pelnetro.mvp.contract.EvViewController;

public abstract class EvActivity<P extends EvContract.P, DATA> extends MvpActivity<P> implements EvContract.V<P, DATA> {

    private EvViewController<DATA> mViewController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentLayoutRes = getContentLayoutRes();
        // Content is set before the controller is built, so init runs after the layout has been
        // inflated.
        if (contentLayoutRes > 0) {
            setContentView(contentLayoutRes);
        }
        mViewController = new EvViewController<DATA>(this);
        mViewController.init(this);
    }

    @Override
    protected void onDestroy() {
        if (mViewController != null) {
            // The controller is destroyed before super.onDestroy, and the field is cleared so late
            // calls become no-ops.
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

    @Override
    public void doRefresh() {
        if (mViewController != null) {
            mViewController.doRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (mViewController != null) {
            // Starts a load on the presenter with the controller as its status callback; results
            // arrive through that callback, not as a return value.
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

    @Override
    protected int getContentLayoutRes() {
        int contentLayoutRes = super.getContentLayoutRes();
        // For example, a super value of 0 yields R.layout.common_easy_view, so onCreate has a
        // layout to set unless a subclass overrides this to return 0.
        if (contentLayoutRes > 0) return contentLayoutRes;
        return R.layout.common_easy_view;
    }

    public IEasyView getEasyView() {
        // Returns null when there is no live controller.
        return mViewController != null ? mViewController.getEasyView() : null;
    }

}
