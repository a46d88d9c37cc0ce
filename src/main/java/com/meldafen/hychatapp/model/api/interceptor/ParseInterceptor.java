/*
 * Rewrites JSON responses after the rest of the chain returns. The body is parsed, a top-level
 * "data" string is replaced by the JSON parsed from it, and the object is written back as a new
 * body. Responses that are not JSON are returned as they came.
 */
package com.meldafen.hychatapp.model.api.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 解析
 *
 */
public class ParseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        // A body with no content type gives null here, which isJsonContentType rejects, so such
        // responses pass through untouched.
        MediaType mediaType = responseBody.contentType();

        if (!isJsonContentType(mediaType)) {
            return response;
        }
        JsonParser parser = new JsonParser();
        // This reads the body stream to its end, so the original body can no longer be served;
        // that is why a new body is built below even when nothing changed.
        JsonElement jsonElement = parser.parse(responseBody.charStream());

        // 对 data 类型进行处理
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // 处理 data 字段
            JsonElement dataElem = jsonObject.remove("data");
            if (dataElem != null) {
                // 为 json 字符串
                if (dataElem.isJsonPrimitive()) {
                    // Example: "data":"{\"id\":1}" becomes "data":{"id":1}.
                    String dataStr = dataElem.getAsString();
                    if (!TextUtils.isEmpty(dataStr)) {
                        jsonObject.add("data", parser.parse(dataStr));
                    }
                } else {
                    String elemJsonText = dataElem.toString();
                    if (!TextUtils.isEmpty(elemJsonText)) {
                        jsonObject.add("data", parser.parse(elemJsonText));
                    }
                }
            }
        }

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, jsonElement.toString()))
                .build();
    }

    /**
     * 是否为 json 类型
     *
     * @param mediaType mediaType
     */
    public static boolean isJsonContentType(MediaType mediaType) {
        // Only an exact application/json matches, whatever its parameters: "application/json;
        // charset=utf-8" passes, while "text/json" and "application/problem+json" do not.
        return mediaType != null
                && TextUtils.equals(mediaType.type(), "application")
                && TextUtils.equals(mediaType.subtype(), "json");
    }
}
