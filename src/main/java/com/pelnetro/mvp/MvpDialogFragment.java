/*
 * Holds its presenter from onCreate, right after super, to onDestroy, where it is detached after
 * super has run, the reverse of MvpActivity's order. The content view is inflated from the layout
 * resource looked up for the runtime class of the dialog.
 */
package com.pelnetro.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.pelnetro.base.BaseDialogFragment;
import com.pelnetro.base.utils.ContentLayoutHelper;
import com.pelnetro.mvp.contract.Contract;

/**
 * Dialog fragment that owns a presenter the way MvpLazyFragment does and shows the layout named
 * by {@link com.pelnetro.base.anotation.ContentLayout}.
 */
public abstract class MvpDialogFragment<P extends Contract.P> extends BaseDialogFragment implements Contract.V<P> {

    private P mPresenter;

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
        // Only presenters that implement LifecycleObserver are told of the dialog fragment's
        // lifecycle events.
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
    }

    /**
     * Without a positive ContentLayout there is no view, and the dialog stays empty.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = ContentLayoutHelper.getLayoutResByAnnotation(getClass());
        // Inflated without attaching, as the fragment manager adds the returned view to the
        // container itself.
        return layout > 0 ? inflater.inflate(layout, container, false) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    @Override
    public P getPresenter() {
        // Null before onCreate has run.
        return mPresenter;
    }
}
