/*
 * Subscribes RxJava sources of each kind to a StatusCallback, and provides scheduler-switching
 * transformers. Each subscribe overload ends in one of three observer bodies (Observable,
 * Flowable, Maybe); Single and Completable are first converted to Maybe. Each body wraps the
 * callback in a StatusCallbackWrapper with the chosen scheduler. It reports start, each value,
 * failure with a parsed message, and completion, and it reports cancel when the returned
 * Disposable is disposed before a terminal event. Failures become text through an ErrorParser, by
 * default one built from ExceptionHelper's propagator and a fallback message.
 */
package com.pelnetro.base.utils;

import androidx.annotation.NonNull;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.callback.StatusCallbackWrapper;
import com.pelnetro.base.exception.ExceptionHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceMaybeObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import org.reactivestreams.Publisher;

public class RxUtil {

    /**
     * Turns a failure into the text passed to onFail.
     */
    public interface ErrorParser {
        CharSequence parse(Throwable throwable);
    }

    public static ErrorParser errorParser(final String defaultMessage) {
        return new ErrorParser() {
            @Override
            public CharSequence parse(Throwable throwable) {
                // ExceptionHelper's current default propagator is read on every parse, so a
                // propagator set after subscribing still applies.
                return ExceptionHelper.propagate(throwable, defaultMessage);
            }
        };
    }

    public static <T> Disposable subscribe(Observable<T> observable,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        // These short overloads deliver callbacks with the main-thread scheduler.
        return subscribe(observable, callback, AndroidSchedulers.mainThread(), errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(ObservableOnSubscribe<T> subscribe,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        // Observable.create alone would run the emitter on the subscribing thread. applyIoAndMain
        // moves the emitter to the io pool and emissions to the main thread.
        return subscribe(Observable.create(subscribe)
                .compose(applyIoAndMain()), callback, AndroidSchedulers.mainThread(), errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(Observable<T> observable,
                                           StatusCallback<T> callback,
                                           @NonNull Scheduler callbackScheduler,
                                           ErrorParser errorParser) {
        return observable.subscribeWith(new ResourceObserver<T>() {

            // Set by terminal events, so a later dispose does not also report onCancel.
            private boolean completeFlag = false;

            private StatusCallback<T> realCallback;

            {
                realCallback = new StatusCallbackWrapper<T>(callback, callbackScheduler);
                // Resources added to a ResourceObserver are disposed together with it, so
                // disposing the returned Disposable runs this hook. Before a terminal event it
                // reports onCancel; for example, disposing mid-request gives onStart then
                // onCancel, with no onComplete.
                add(new SimpleDisposable() {
                    @Override
                    public void dispose() {
                        if (!completeFlag) {
                            realCallback.onCancel();
                        }
                    }
                });
            }

            @Override
            public void onNext(T t) {
                realCallback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported as onFail followed by onComplete, so onComplete marks the
                // end of both successful and failed runs.
                realCallback.onFail(errorParser.parse(e), e);
                realCallback.onComplete();
                completeFlag = true;
            }

            @Override
            public void onComplete() {
                realCallback.onComplete();
                completeFlag = true;
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Runs once at subscription, before any item.
                realCallback.onStart();
                completeFlag = false;
            }
        });
    }

    public static <T> Disposable subscribe(Flowable<T> flowable,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        return subscribe(flowable, callback, AndroidSchedulers.mainThread(), errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(Flowable<T> flowable,
                                           StatusCallback<T> callback,
                                           @NonNull Scheduler callbackScheduler,
                                           ErrorParser errorParser) {
        return flowable.subscribeWith(new ResourceSubscriber<T>() {

            private boolean completeFlag = false;

            private StatusCallback<T> realCallback;

            {
                realCallback = new StatusCallbackWrapper<T>(callback, callbackScheduler);
                add(new SimpleDisposable() {
                    @Override
                    public void dispose() {
                        if (!completeFlag) {
                            realCallback.onCancel();
                        }
                    }
                });
            }

            @Override
            protected void onStart() {
                // ResourceSubscriber's default onStart requests Long.MAX_VALUE. Without this call
                // the upstream would get no demand and emit nothing.
                super.onStart();
                completeFlag = false;
                realCallback.onStart();
            }

            @Override
            public void onNext(T t) {
                // Observable and Flowable can emit many items, so onSuccess may fire many times
                // before onComplete.
                realCallback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                realCallback.onFail(errorParser.parse(e), e);
                realCallback.onComplete();
                completeFlag = true;
            }

            @Override
            public void onComplete() {
                realCallback.onComplete();
                completeFlag = true;
            }
        });
    }

    public static <T> Disposable subscribe(Maybe<T> maybe,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        return subscribe(maybe, callback, AndroidSchedulers.mainThread(), errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(Maybe<T> maybe,
                                           StatusCallback<T> callback,
                                           @NonNull Scheduler callbackScheduler,
                                           ErrorParser errorParser) {
        return maybe.subscribeWith(new ResourceMaybeObserver<T>() {

            private boolean completeFlag = false;

            private StatusCallback<T> realCallback;

            {
                realCallback = new StatusCallbackWrapper<T>(callback, callbackScheduler);
                add(new SimpleDisposable() {
                    @Override
                    public void dispose() {
                        if (!completeFlag) {
                            realCallback.onCancel();
                        }
                    }
                });
            }

            @Override
            protected void onStart() {
                super.onStart();
                completeFlag = false;
                realCallback.onStart();
            }

            @Override
            public void onSuccess(T t) {
                // A Maybe ends after one value, so its value is followed directly by onComplete.
                realCallback.onSuccess(t);
                realCallback.onComplete();
                completeFlag = true;
            }

            @Override
            public void onError(Throwable e) {
                realCallback.onFail(errorParser.parse(e), e);
                realCallback.onComplete();
                completeFlag = true;
            }

            @Override
            public void onComplete() {
                // An empty Maybe is reported as onSuccess(null). Completables also land here,
                // because their converted Maybe never emits a value, so callbacks must accept
                // null.
                realCallback.onSuccess(null);
                realCallback.onComplete();
                completeFlag = true;
            }
        });
    }

    public static <T> Disposable subscribe(Single<T> single,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        return subscribe(single, callback, errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(Single<T> single,
                                           StatusCallback<T> callback,
                                           ErrorParser errorParser) {
        // The Single's value arrives through the Maybe path as onSuccess then onComplete, with
        // callbacks on the main-thread scheduler.
        return subscribe(single.toMaybe(), callback, AndroidSchedulers.mainThread(), errorParser);
    }

    public static <T> Disposable subscribe(Completable completable,
                                           StatusCallback<T> callback,
                                           String defaultMessage) {
        return subscribe(completable, callback, errorParser(defaultMessage));
    }

    public static <T> Disposable subscribe(Completable completable,
                                           StatusCallback<T> callback,
                                           ErrorParser errorParser) {
        // T only types the callback; the converted Maybe is always empty, so onSuccess receives
        // null.
        return subscribe(completable.<T>toMaybe(), callback, AndroidSchedulers.mainThread(), errorParser);
    }

    public static <T> ApplyTransformer<T> apply(Scheduler subscribeOnScheduler,
                                                   Scheduler observeOnScheduler) {
        return new ApplyTransformer<T>(subscribeOnScheduler, observeOnScheduler);
    }

    public static <T> ApplyTransformer<T> applyIoAndMain() {
        return apply(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> ApplyTransformer<T> applyNewAndMain() {
        return apply(Schedulers.newThread(), AndroidSchedulers.mainThread());
    }

    public static <T> ApplyTransformer<T> applyComputationAndMain() {
        return apply(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    public static <T> ApplyTransformer<T> applyTrampolineAndMain() {
        return apply(Schedulers.trampoline(), AndroidSchedulers.mainThread());
    }

    public static <T> ApplyTransformer<T> applySingleAndMain() {
        return apply(Schedulers.single(), AndroidSchedulers.mainThread());
    }

    /**
     * A Disposable whose dispose does nothing and whose isDisposed always returns false. The
     * subscribers above subclass it only to hook their own dispose.
     */
    static public class SimpleDisposable implements Disposable {
        @Override
        public void dispose() {}

        @Override
        public boolean isDisposed() {
            return false;
        }
    }

    /**
     * RxJava 2 rejects null items, so these factories emit one shared placeholder object for
     * sources that only signal that something happened.
     */
    private static final Object EMPTY_ITEM = new Object();

    public static Single<Object> emptySingle() {
        return Single.just(EMPTY_ITEM);
    }

    public static Maybe<Object> emptyMaybe() {
        return Maybe.just(EMPTY_ITEM);
    }

    public static Flowable<Object> emptyFlowable() {
        return Flowable.just(EMPTY_ITEM);
    }

    /**
     * Implements all five transformer interfaces, so one instance can be passed to compose on any
     * source type. Each apply runs the upstream on subscribeOnScheduler and delivers downstream on
     * observeOnScheduler.
     */
    public static final class ApplyTransformer<T> implements ObservableTransformer<T, T>,
                    FlowableTransformer<T, T>, SingleTransformer<T, T>,
                    MaybeTransformer<T, T>, CompletableTransformer {
        Scheduler subscribeOnScheduler;
        Scheduler observeOnScheduler;
        public ApplyTransformer(Scheduler subscribeOnScheduler,
                                Scheduler observeOnScheduler) {
            this.subscribeOnScheduler = subscribeOnScheduler;
            this.observeOnScheduler = observeOnScheduler;
        }
        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
        }
    }

}
