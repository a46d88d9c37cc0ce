/*
 * Requests without a "url_name" header go out untouched; for the rest the header is stripped, and
 * when its first value is "user" the scheme, host and port come from a fixed base URL while path
 * and query stay.
 */
package com.meldafen.hychatapp.model.api.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        HttpUrl oldHttpUrl = oldRequest.url();
        List<String> urlNameList = oldRequest.headers("url_name");

        if (urlNameList == null || urlNameList.size() <= 0) {
            return chain.proceed(oldRequest);
        }
        builder.removeHeader("url_name");
        HttpUrl baseUrl = oldHttpUrl;
        String urlname = urlNameList.get(0);
        if ("user".equals(urlname)) {
            baseUrl = HttpUrl.parse("http://chat.example/");
        }

        HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();

        return chain.proceed(builder.url(newHttpUrl).build());
    }
}
