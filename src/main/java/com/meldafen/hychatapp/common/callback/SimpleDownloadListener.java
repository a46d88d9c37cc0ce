/*
 * Empty bodies for the download callbacks, so a subclass overrides only the ones it needs and the
 * rest do nothing.
 */
package com.meldafen.hychatapp.common.callback;

/**
 * @see DownloadListener
 */
public class SimpleDownloadListener<T> implements DownloadListener<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFail(CharSequence code, Throwable throwable) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onProgress(float rate, long current, long total) {

    }
}
