/*
 * Loads one DATA value from the Single returned by provider and reports its progress to a
 * StatusCallback. refresh subscribes through RxUtil with an inner callback that sends each event
 * through an overridable onLoad hook. Failures are turned into a message by the injected
 * Propagator. Successful results pass through onObtainData before reaching the caller.
 * Subscriptions live in one CompositeDisposable that each refresh clears and detach disposes.
 */
package com.pelnetro.mvp;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.exception.ExceptionHelper;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.contract.EvContract;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public abstract class EvPresenter<V extends EvContract.V, DATA> extends LifecyclePresenter<V> implements EvContract.P<V, DATA> {

    private CompositeDisposable compositeDisposable;
    /**
     * Maps a Throwable to the message that is passed to onFail.
     */
    private ExceptionHelper.Propagator propagator;

    public EvPresenter(ExceptionHelper.Propagator propagator) {
        compositeDisposable=new CompositeDisposable();
        this.propagator = propagator;
    }

    public EvPresenter() {
        // Uses the shared default propagator from ExceptionHelper.
        this(ExceptionHelper.getDefault());
    }

    /**
     * Called once per refresh; the returned Single is what gets subscribed.
     */
    protected abstract Single<DATA> provider();

    @Override
    public void refresh(final StatusCallback<DATA> callback) {
        // clear disposes any earlier load but, unlike dispose, leaves the composite usable, so a
        // second refresh cancels the first instead of both delivering results.
        compositeDisposable.clear();
        compositeDisposable.add(
                RxUtil.subscribe(provider()
                        , new StatusCallback<DATA>() {
                            @Override
                            public void onStart() {
                                onLoadStart(callback);
                            }

                            @Override
                            public void onSuccess(DATA result) {
                                onLoadSuccess(callback, result);
                            }

                            @Override
                            public void onFail(CharSequence error, Throwable e) {
                                onLoadFail(callback, error, e);
                            }

                            @Override
                            public void onComplete() {
                                onLoadComplete(callback);
                            }

                            @Override
                            public void onCancel() {
                                onLoadCancel(callback);
                            }
                        }
                        , new RxUtil.ErrorParser() {
                            @Override
                            public CharSequence parse(Throwable e) {
                                // The Throwable and a fixed text go to the Propagator, and its
                                // return value becomes the error argument of onFail.
                                return propagator.propagate(e, "加载数据失败.");
                            }
                        }
                ));
    }

    @Override
    public void detach() {
        if (!compositeDisposable.isDisposed()) {
            // After dispose the composite stays dead, so a later refresh has its new subscription
            // disposed as soon as it is added.
            compositeDisposable.dispose();
        }
        super.detach();
    }

    protected void onLoadStart(StatusCallback<DATA> callback) {
        // Each onLoad hook forwards to the caller's callback; an override that skips super keeps
        // that event from reaching it.
        callback.onStart();
    }

    protected void onLoadComplete(StatusCallback<DATA> callback) {
        callback.onComplete();
    }

    protected void onLoadFail(StatusCallback<DATA> callback, CharSequence error, Throwable e) {
        callback.onFail(error, e);
    }

    protected void onLoadSuccess(StatusCallback<DATA> callback, DATA result) {
        // The loaded value goes through onObtainData first, and only its return value reaches
        // onSuccess.
        callback.onSuccess(onObtainData(result));
    }

    protected void onLoadCancel(StatusCallback<DATA> callback) {
        callback.onCancel();
    }

    @Override
    public void onDestroy() {
        // Only forwards; the DESTROY event itself is emitted by LifecyclePresenter.
        super.onDestroy();
    }

    /**
     * Transforms a loaded value before delivery; returning the argument unchanged passes it
     * through as is.
     */
    protected abstract DATA onObtainData(DATA data);
}
