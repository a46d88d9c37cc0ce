/*
 * Feeds a fixed value into the RvPresenter load flow. For both refresh and load-more, provider
 * emits the constructor's data after a 600 ms timer, and onObtainData passes it on unchanged.
 */
package com.meldafen.hychatapp.presenter;

import com.pelnetro.mvp.RvPresenter;
import com.pelnetro.mvp.contract.RvContract;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class FakeRvPresenter<DATA> extends RvPresenter<RvContract.V, DATA> {

    private DATA data;

    public FakeRvPresenter(DATA data) {
        this.data = data;
    }

    @Override
    protected Single<DATA> provider(boolean refresh) {
        // Single.timer runs on RxJava's computation scheduler by default, so the value is emitted
        // on that thread.
        return Single.timer(600, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, SingleSource<DATA>>() {
                    @Override
                    public SingleSource<DATA> apply(Long aLong) throws Exception {
                        return Single.just(data);
                    }
                });
    }

    @Override
    protected DATA onObtainData(boolean refresh, DATA data) {
        return data;
    }
}
