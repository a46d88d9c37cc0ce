/*
 * Unwraps server Response objects inside RxJava 2 streams. Each filterService method turns one
 * Response into a stream of its content when isSuccess is true, and into an error holding a
 * MobileException built from message() when it is false. FilterServiceTransformer applies these
 * through flatMap, so a single instance from filterService() can go to compose on an Observable,
 * Flowable, Single or Maybe of Response, while a Completable passes through unchanged.
 */
package com.pelnetro.mvp.utils;

import com.pelnetro.base.exception.MobileException;
import com.pelnetro.mvp.dto.Response;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * 封装一些常用的 response 转换操作
 */
public class ResponseUtil {

    /**
     * Null content on success becomes an error, because Observable.just rejects null. For example,
     * success with content "a" emits "a" and completes, while failure with message "timeout" fails
     * with MobileException("timeout").
     */
    public static <T> Observable<T> filterServiceObservable(Response<T> response) {
        if (response.isSuccess()) {
            if (response.getContent() == null) {
                return Observable.error(new MobileException("不支持发送null 对象."));
            }
            return Observable.just(response.getContent());
        } else {
            ///失败了，默认分发错误
            return Observable.error(new MobileException(response.message()));
        }
    }

    /**
     * Same mapping as the Observable version, but it reads the content only once.
     */
    public static <T> Flowable<T> filterServiceFlowable(Response<T> response) {
        if (response.isSuccess()) {
            T t = response.getContent();
            if (t == null) {
                return Flowable.error(new MobileException("不支持发送null 对象."));
            }
            return Flowable.just(t);
        } else {
            return Flowable.error(new MobileException(response.message()));
        }
    }

    /**
     * Unlike the other three methods, null content on success completes empty instead of failing,
     * since a Maybe may end without an item.
     */
    public static <T> Maybe<T> filterServiceMaybe(Response<T> response) {
        if (response.isSuccess()) {
            T t = response.getContent();
            if (t == null) {
                return Maybe.empty();
            }
            return Maybe.just(t);
        } else {
            return Maybe.error(new MobileException(response.message()));
        }
    }

    /**
     * A Single must emit exactly one item, so null content is an error, as in the Observable
     * version.
     */
    public static <T> Single<T> filterServiceSingle(Response<T> response) {
        if (response.isSuccess()) {
            T t = response.getContent();
            if (t == null) {
                return Single.error(new MobileException("不支持发送null 对象."));
            }
            return Single.just(t);
        } else {
            return Single.error(new MobileException(response.message()));
        }
    }


    /**
     * Returns a new instance on each call; the transformer holds no state, and T is usually
     * inferred from the compose call.
     */
    public static <T> FilterServiceTransformer<T> filterService() {
        return new FilterServiceTransformer<>();
    }

    /**
     * Implements five transformer interfaces so the same object fits compose on any RxJava 2
     * stream type; the overload that runs is picked by the upstream's static type.
     */
    public static final class FilterServiceTransformer<T> implements ObservableTransformer<Response<T>, T>,
            FlowableTransformer<Response<T>, T>,
            SingleTransformer<Response<T>, T>,
            MaybeTransformer<Response<T>, T>,
            CompletableTransformer {

        @Override
        public CompletableSource apply(Completable upstream) {
            // Returned unchanged because a Completable emits no Response to unwrap.
            return upstream;
        }

        @Override
        public Publisher<T> apply(Flowable<Response<T>> upstream) {
            // Each Response becomes one item or an error. A failed Response ends the whole stream
            // with its error, so later Responses in a multi-item Flowable or Observable are not
            // processed.
            return upstream.flatMap(new Function<Response<T>, Publisher<T>>() {
                @Override
                public Publisher<T> apply(Response<T> response) throws Exception {
                    return filterServiceFlowable(response);
                }
            });
        }

        @Override
        public MaybeSource<T> apply(Maybe<Response<T>> upstream) {
            return upstream.flatMap(new Function<Response<T>, MaybeSource<T>>() {
                @Override
                public MaybeSource<T> apply(Response<T> response) throws Exception {
                    return filterServiceMaybe(response);
                }
            });
        }

        @Override
        public ObservableSource<T> apply(Observable<Response<T>> upstream) {
            return upstream.flatMap(new Function<Response<T>, ObservableSource<T>>() {
                @Override
                public ObservableSource<T> apply(Response<T> response) throws Exception {
                    return filterServiceObservable(response);
                }
            });
        }

        @Override
        public SingleSource<T> apply(Single<Response<T>> upstream) {
            // Single.flatMap expects a function that returns SingleSource<? extends T>, which is
            // why this overload uses a wildcard and the others do not.
            return upstream.flatMap(new Function<Response<T>, SingleSource<? extends T>>() {
                @Override
                public SingleSource<? extends T> apply(Response<T> response) throws Exception {
                    return filterServiceSingle(response);
                }
            });
        }


    }
}
