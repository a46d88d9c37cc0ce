/*
 * Reads the bundled user and privacy agreement text asset into a String and delivers it to a
 * StatusCallback through RxUtil.subscribe. The read is wrapped in a Single composed with RxUtil's
 * IO/main transformer and a lifecycle binding.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.meldafen.hychatapp.utils.IOUtil;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.concurrent.Callable;

class MinePresenter extends LifecyclePresenter<MineFragment> {

    public void loadPolicy(StatusCallback<String> callback) {
        // Single.fromCallable turns any exception thrown in call(), such as a missing asset, into
        // an error signal instead of a crash.
        RxUtil.subscribe(Single.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        InputStream inputStream = getContext().getAssets().open("用户及隐私协议.txt");
                        return IOUtil.read(inputStream);
                    }
                })
                        .compose(RxUtil.<String>applyIoAndMain())
                        .compose(this.<String>bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, "加载失败");
    }

}
