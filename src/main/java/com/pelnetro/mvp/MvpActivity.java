/*
 * Feeds a BehaviorSubject with ActivityEvent values from each lifecycle callback and serves it
 * through RxLifecycle's LifecycleProvider, so streams can end at a chosen event or at the one
 * opposite to when they were bound. The rising events CREATE, START and RESUME are sent after
 * super, the falling ones PAUSE, STOP and DESTROY before it, so bound streams stop while the
 * activity is still in the state they ran in.
 */
package com.pelnetro.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.pelnetro.base.BaseActivity;
import com.pelnetro.mvp.contract.Contract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity that owns a presenter: created and attached before the content view is set, registered
 * for the activity's lifecycle events when it is a LifecycleObserver, and detached in onDestroy.
 * Streams can also be bound to the activity's own lifecycle.
 */
public abstract class MvpActivity<P extends Contract.P> extends BaseActivity implements Contract.V<P>, LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, which is how a binding learns
     * what state the activity is in.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private P mPresenter;

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Made ahead of super.onCreate, so the presenter exists for anything that call sets off;
        // getPresenter returns null before this point.
        mPresenter = createPresenter(savedInstanceState);
        mPresenter.attach(this);
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    /**
     * The presenter has had its DESTROY event by now; detaching ends its running loads.
     */
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        mPresenter.detach();
        super.onDestroy();
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() keeps callers from casting back to the subject and pushing their own events.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite to the last one seen: bound after RESUME it ends
        // at PAUSE, bound after START at STOP; bound after DESTROY it fails with
        // OutsideLifecycleException.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
