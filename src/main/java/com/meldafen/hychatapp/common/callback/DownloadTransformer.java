/*
 * Saves each ResponseBody emitted by an upstream Observable, Flowable, Single or Maybe to
 * filePath, and emits the resulting File in its place. Every apply variant flatMaps the body
 * through writeBody. writeBody copies the stream in 2048-byte chunks on whichever thread delivers
 * the body, and the File is then wrapped in a one-item source of the same kind. Progress goes
 * through a throttling listener made fresh for each body, which passes a report on to the caller's
 * listener only when the rounded percentage changes. All bodies share the one filePath, so a later
 * body overwrites the file of an earlier one.
 */
package com.meldafen.hychatapp.common.callback;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

public final class DownloadTransformer implements ObservableTransformer<ResponseBody, File>,
        FlowableTransformer<ResponseBody, File>,
        SingleTransformer<ResponseBody, File>,
        MaybeTransformer<ResponseBody, File> {

    private String filePath;
    private ProgressListener listener;

    public DownloadTransformer(String filePath, ProgressListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public Publisher<File> apply(Flowable<ResponseBody> upstream) {
        // writeBody runs inside the mapping function, before just wraps its result. An exception
        // it throws is turned by flatMap into an error signal downstream instead of a File.
        return upstream.flatMap(new Function<ResponseBody, Publisher<File>>() {
            @Override
            public Publisher<File> apply(ResponseBody responseBody) throws Exception {
                return Flowable.just(writeBody(filePath, responseBody,
                        createProgressListener()));
            }
        });
    }

    @Override
    public MaybeSource<File> apply(Maybe<ResponseBody> upstream) {
        return upstream.flatMap(new Function<ResponseBody, MaybeSource<File>>() {
            @Override
            public MaybeSource<File> apply(ResponseBody responseBody) throws Exception {
                return Maybe.just(writeBody(filePath, responseBody,
                        createProgressListener()));
            }
        });
    }

    @Override
    public ObservableSource<File> apply(Observable<ResponseBody> upstream) {
        return upstream.flatMap(new Function<ResponseBody, ObservableSource<File>>() {
            @Override
            public ObservableSource<File> apply(final ResponseBody responseBody) throws Exception {
                return Observable.just(writeBody(filePath, responseBody,
                        createProgressListener()));
            }
        });
    }

    @Override
    public SingleSource<File> apply(Single<ResponseBody> upstream) {
        return upstream.flatMap(new Function<ResponseBody, SingleSource<File>>() {
            @Override
            public SingleSource<File> apply(ResponseBody responseBody) throws Exception {
                return Single.just(writeBody(filePath, responseBody,
                        createProgressListener()));
            }
        });
    }

    private ProgressListener createProgressListener() {
        return new ProgressListener() {
            // Last percentage forwarded, starting at 0. For example, rate 0.004 rounds to 0 and is
            // dropped, while rate 0.013 rounds to 1, is forwarded and is stored.
            private int mOldRate = 0;
            @Override
            public void onProgress(float rate, long currentBytes, long totalBytes) {
                int newRate = Math.round(rate * 100);
                if (mOldRate != newRate) {
                    listener.onProgress(rate, currentBytes, totalBytes);
                    mOldRate = newRate;
                }
            }
        };
    }

    private File writeBody(String filePath, ResponseBody body, ProgressListener listener) throws Exception {
        byte[] bytes = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream out = null;
        File file;
        try {
            inputStream = body.byteStream();
            long totalBytes = body.contentLength();
            long currentBytes = 0L;
            file = new File(filePath);
            // filePath must name a parent directory, since getParentFile returns null for a bare
            // name; missing directories are created first.
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Opening the stream truncates any existing file at that path.
            out = new FileOutputStream(file);
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                currentBytes += len;
                out.write(bytes, 0, len);
                // contentLength is -1 when the length is unknown; no rate can be given then.
                if (totalBytes > 0) {
                    // 1.0F forces float division; for example, 6144 of 10000 bytes gives rate
                    // 0.6144, which the throttle rounds to 61.
                    listener.onProgress(currentBytes * 1.0F / totalBytes, currentBytes, totalBytes);
                }
            }
            out.flush();
        } finally {
            // Close failures are swallowed so they cannot mask an exception from the copy or
            // replace a successful result.
            try {
                body.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }
}
