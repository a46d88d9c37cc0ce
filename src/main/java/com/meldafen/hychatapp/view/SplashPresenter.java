/*
 * Two asynchronous operations for the splash screen, both run through RxUtil on an IO thread with
 * results delivered on the main thread. auth only waits a fixed delay before reporting success.
 * loadPolicy reads the policy text from assets and stops when the presenter is destroyed.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.meldafen.hychatapp.utils.IOUtil;

import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

class SplashPresenter extends LifecyclePresenter<SplashActivity> {

    /**
     * Delay in milliseconds, so 1000 waits one second before auth succeeds.
     */
    private static final int JUMP_INTERVAL_MILL = 1000;

    /**
     * Single.timer emits once after the delay, and the emitted value is not used by the caller.
     * Errors are converted into a message by errorParser.
     */
    public void auth(StatusCallback<Object> callback) {
        RxUtil.subscribe(
                Single
                        .timer(JUMP_INTERVAL_MILL, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.<Long>applyIoAndMain()),
                callback,
                RxUtil.errorParser("初始化数据失败~")
        );
    }

    public void loadPolicy(StatusCallback<String> callback) {
        RxUtil.subscribe(
                Single
                        .fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                // Reads the whole asset file with this exact name. If the name
                                // does not match a bundled asset, open throws and the callback
                                // gets the load-failure message.
                                return IOUtil.read(getContext().getAssets().open("用户及隐私协议.txt"));
                            }
                        })
                        .compose(RxUtil.<String>applyIoAndMain())
                        .compose(this.<String>bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback,
                "加载失败"
        );
    }
}
