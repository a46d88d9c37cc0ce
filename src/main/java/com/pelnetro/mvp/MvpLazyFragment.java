package com.pelnetro.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.pelnetro.base.BaseFragment;
import com.pelnetro.mvp.contract.Contract;

/**
 * Fragment that owns a presenter (created and attached in onCreate, registered for the fragment's
 * lifecycle events when it is a LifecycleObserver, detached in onDestroy) and builds its content
 * lazily: only once it is visible to the user, as told by setUserVisibleHint (see
 * FragmentPagerAdapterEx). A fragment added directly is visible at once.
 * The *Lazy callbacks follow that content: onCreateViewLazy when it is built, onResumeLazy and
 * onPauseLazy while it is resumed and visible, onDestroyViewLazy before the view goes.
 */
public abstract class MvpLazyFragment<P extends Contract.P> extends BaseFragment implements Contract.V<P> {

    private P mPresenter;
    private Bundle mSavedInstanceState;
    private boolean mLazyCreated;
    private boolean mLazyResumed;

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter(@Nullable Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(savedInstanceState);
        mPresenter.attach(this);
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
    }

    /**
     * Builds the content now when visible, otherwise keeps the state for later.
     */
    @Override
    protected void onCreateContentView(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        if (getUserVisibleHint()) {
            createLazy(true);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !mLazyCreated && getContentView() != null) {
            createLazy(false);
        }
        updateLazyResumed(isResumed());
    }

    private void createLazy(boolean fromCreateView) {
        mLazyCreated = true;
        onCreateViewLazy(mSavedInstanceState, fromCreateView);
    }

    /**
     * Sets the content layout, by default the {@link com.pelnetro.base.anotation.ContentLayout}
     * one. Subclasses call super first; their views exist after it.
     *
     * @param fromCreateView true when built right in onCreateView, false when built later on
     *                       becoming visible
     */
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState, boolean fromCreateView) {
        int layout = getContentLayoutRes();
        if (layout > 0) {
            setContentView(layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLazyResumed(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateLazyResumed(false);
    }

    /**
     * Calls onResumeLazy or onPauseLazy when "content built, fragment resumed and visible" changes.
     */
    @SuppressWarnings("deprecation")
    private void updateLazyResumed(boolean fragmentResumed) {
        boolean resumed = mLazyCreated && fragmentResumed && getUserVisibleHint();
        if (resumed != mLazyResumed) {
            mLazyResumed = resumed;
            if (resumed) {
                onResumeLazy();
            } else {
                onPauseLazy();
            }
        }
    }

    public void onResumeLazy() {
    }

    public void onPauseLazy() {
    }

    public void onDestroyViewLazy() {
    }

    @Override
    public void onDestroyView() {
        if (mLazyCreated) {
            if (mLazyResumed) {
                mLazyResumed = false;
                onPauseLazy();
            }
            mLazyCreated = false;
            onDestroyViewLazy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }
}
