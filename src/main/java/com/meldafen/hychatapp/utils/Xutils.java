/*
 * Sends form POSTs through one shared OkHttp client without blocking the caller. OkHttp's callback
 * thread reads the response, and each outcome is then posted to the main looper, so the
 * GetDataCallback methods run on the UI thread. Every path hands over one of success or failed.
 */
package com.meldafen.hychatapp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP calls outside Retrofit. Callbacks run on the main thread.
 */
public class Xutils {

    /**
     * Every call goes through this one client, so they all share its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface GetDataCallback {
        void success(String result);

        /**
         * A network error sends one argument: the exception message, or "null" when it has none. A
         * non-2xx status sends two: "status=" plus the code, then the body.
         */
        void failed(String... args);
    }

    /**
     * Posts params (may be null) as a form and hands the body of a 2xx answer to success, any
     * other answer or a network error to failed.
     */
    public static void post(String url, Map<String, String> params, final GetDataCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailed(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The body is read before the status is checked, so error bodies reach failed
                    // too.
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is handled like a network failure.
                    onFailure(call, e);
                    return;
                } finally {
                    // The body is already held as a string, so closing here frees the connection
                    // on every path without losing data.
                    response.close();
                }
                // isSuccessful means a code from 200 to 299. A 404 with body "x" ends as
                // failed("status=404", "x").
                if (!response.isSuccessful()) {
                    deliverFailed(callback, "status=" + response.code(), body);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(body);
                    }
                });
            }
        });
    }

    private static void deliverFailed(final GetDataCallback callback, final String... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.failed(args);
            }
        });
    }
}
