/*
 * Turns Android Lifecycle callbacks into a stream of PresenterEvent values, so RxLifecycle can end
 * subscriptions at matching points in a presenter's life. When this object is registered as a
 * LifecycleObserver, each ON_* event reaches the annotated method of the same name. That method
 * pushes the matching event into a single BehaviorSubject. lifecycle, bindUntilEvent and
 * bindToLifecycle all read from that subject.
 */
package com.pelnetro.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelnetro.mvp.contract.Contract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class LifecyclePresenter<V extends Contract.V> extends Presenter<V> implements LifecycleProvider<PresenterLifecycle.PresenterEvent>, LifecycleObserver {

    /**
     * BehaviorSubject replays the latest event, so an observer that subscribes after RESUME still
     * sees RESUME first.
     */
    private final BehaviorSubject<PresenterLifecycle.PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    @CheckResult
    @NonNull
    @Override
    public final Observable<PresenterLifecycle.PresenterEvent> lifecycle() {
        // hide() exposes only the Observable side, so outside code cannot emit events.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull PresenterLifecycle.PresenterEvent event) {
        // The bound stream terminates once the given event is emitted; for example, PAUSE ends it
        // at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The choice of terminating event is delegated to PresenterLifecycle.bindPresenter.
        return PresenterLifecycle.bindPresenter(lifecycleSubject);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @CallSuper
    public void onCreate() {
        // @CallSuper matters here: an override that skips super never emits its event, and streams
        // bound to it keep running.
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @CallSuper
    public void onStart() {
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume() {
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.STOP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy() {
        // Once DESTROY is sent, streams bound with bindUntilEvent(DESTROY) end.
        lifecycleSubject.onNext(PresenterLifecycle.PresenterEvent.DESTROY);
    }
}
