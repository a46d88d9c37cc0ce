/*
 * Singleton interceptor that makes sure a token is cached before each request goes on. When the
 * cache is empty, it fetches a token from a fixed endpoint through a separate client, stores it in
 * TokenProvider and SharePrefHelper, and then adds it as an "accessToken" parameter. GET requests
 * get the token in the query, POST requests get it in a form or multipart body, and other methods
 * are forwarded unchanged. The check, lock and check again in intercept lets threads that arrive
 * together with an empty cache wait for one fetch rather than each starting their own.
 */
package com.meldafen.hychatapp.model.api.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldafen.hychatapp.utils.SharePrefHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenAuthInterceptor implements Interceptor {

    private static final String ACCESS_TOKEN = "accessToken";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    /**
     * Serves both as the token cache and as the lock that serializes token fetches.
     */
    private TokenProvider tokenProvider;

    private TokenAuthInterceptor() {
        tokenProvider = new TokenProvider();
    }


    /**
     * The instance is created the first time get() touches Holder, and JVM class initialization
     * makes that happen exactly once even across threads.
     */
    private static class Holder {
        private static TokenAuthInterceptor INSTANCE = new TokenAuthInterceptor();
    }

    public static TokenAuthInterceptor get() {
        return Holder.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = tokenProvider.getToken();
        if (TextUtils.isEmpty(token)) {
            // The second read inside the lock matters: a thread that waited here finds the token
            // another thread just stored and skips the fetch.
            synchronized (tokenProvider) {
                token = tokenProvider.getToken();
                if (TextUtils.isEmpty(token)) {
                    // token为空 重新加载
                    token = loadToken();
                    // A failed fetch fails this call with an IOException rather than sending the
                    // request without a token.
                    if (TextUtils.isEmpty(token)) {
                        throw new IOException("刷新token失败~");
                    }

                    tokenProvider.putToken(token);
                    // The stored copy is not read anywhere in this class; intercept consults only
                    // tokenProvider.
                    SharePrefHelper.getDefault().put(SharePrefHelper.Default.TOKEN,token);
                }
            }
        }

        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();

        // By this point the token is never empty, so the emptiness checks in the two inject
        // methods always pass on this path. Methods other than GET and POST go on as they came.
        switch (oldRequest.method()) {
            case METHOD_GET:
                injectParamsIntoUrl(token, oldRequest.url().newBuilder(), builder);
                break;

            case METHOD_POST:
                injectParamsIntoBody(token, oldRequest, builder);
                break;

            default:
                break;
        }

        return chain.proceed(builder.build());
    }

    /**
     * 加载 token
     *
     * @return token
     */
    private String loadToken() throws IOException {
        HttpUrl.Builder builder = HttpUrl.parse("http://chatadmin.example/api/getToken").newBuilder();
        builder.addQueryParameter("appId","YOUR_APP_ID");
        builder.addQueryParameter("appSecret","YOUR_APP_SECRET");
        HttpUrl httpUrl = builder.build();

        Request request = new Request.Builder()
                .get()
                .url(httpUrl)
                .build();
        // A new client with no interceptors is built here, so this token request does not pass
        // through this interceptor and cannot trigger another fetch.
        OkHttpClient client = new OkHttpClient.Builder().build();

        // The try-with-resources closes the response on every path. A non-2xx status, a body that
        // is not JSON or a missing string "data" ends at the null return.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                MediaType mediaType = responseBody.contentType();
                if (ParseInterceptor.isJsonContentType(mediaType)) {
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(responseBody.charStream());

                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // Only a string token is taken; a null or object data gives no token.
                        if (jsonObject.has("data") && jsonObject.get("data").isJsonPrimitive()) {
                            // Example: {"data":"abc"} yields "abc". A numeric data value is also a
                            // primitive and comes back as its text.
                            return jsonObject.remove("data").getAsString();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * get 类型注入参数
     *
     * @param token token
     * @param urlBuilder urlBuilder
     * @param reqBuilder reqBuilder
     */
    private void injectParamsIntoUrl(String token, HttpUrl.Builder urlBuilder, Request.Builder reqBuilder) {
        if (!TextUtils.isEmpty(token)) {
            // addQueryParameter appends, so a URL that already has an accessToken parameter ends
            // up with two values.
            urlBuilder.addQueryParameter(ACCESS_TOKEN, token);
        }
        reqBuilder.url(urlBuilder.build());
    }

    /**
     * post 类型注入参数
     *
     * @param token token
     * @param oldRequest oldRequest
     * @param reqBuilder reqBuilder
     */
    private void injectParamsIntoBody(String token, Request oldRequest, Request.Builder reqBuilder) throws IOException {
        RequestBody requestBody = oldRequest.body();
        // A missing or form body is rebuilt with the token first and the original fields after it,
        // in order. Example: a=1&b=2 becomes accessToken=T&a=1&b=2, and a GET-less POST with no
        // body gets a form holding just the token.
        if (requestBody == null || requestBody instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            if (!TextUtils.isEmpty(token)) {
                builder.add(ACCESS_TOKEN, token);
            }
            if (null != requestBody) {
                FormBody body = (FormBody) requestBody;
                for (int i = 0, size = body.size(); i < size; i++) {
                    builder.add(body.name(i), body.value(i));
                }
            }
            reqBuilder.post(builder.build());
        } else if (requestBody instanceof MultipartBody) {
            // The multipart body is rebuilt as FORM type with a fresh boundary, whatever its
            // original type. The token part goes first and the original parts follow.
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(token)) {
                bodyBuilder.addFormDataPart(ACCESS_TOKEN, token);
            }
            List<MultipartBody.Part> partList = ((MultipartBody) requestBody).parts();
            if (partList != null && partList.size() > 0) {
                for (MultipartBody.Part part : partList) {
                    bodyBuilder.addPart(part);
                }
            }
            reqBuilder.post(bodyBuilder.build());
        } else {
            // Other body types, such as raw JSON, are sent on without any token.
            reqBuilder.post(requestBody);
        }
    }

    public String getToken() {
        // Returns whatever the cache currently holds and never triggers a fetch, unlike intercept.
        return tokenProvider.getToken();
    }
}
