/*
 * Builds Retrofit clients and caches them by base URL in one process-wide singleton, which also
 * holds a mutable current base URL. Callers either ask for a client by ip and port or by URL, or
 * they set the current URL and use createApiByCurrent or getCurrRetrofit, which look it up in the
 * same cache with the static default Configure. createRetrofit turns a Configure into an OkHttp
 * client and wraps it with RxJava2, scalar and Gson support. Static helpers also supply a
 * header-safe user agent and a cookie jar kept in SharedPreferences.
 */
package com.pelnetro.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.pelnetro.base.BaseApplication;
import com.pelnetro.network.cookie.PersistentCookieJar;
import com.pelnetro.network.cookie.cache.SetCookieCache;
import com.pelnetro.network.cookie.persistence.CacheCookiePersistor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiEngine {

    /**
     * 默认配置
     */
    private static Configure sDefaultConfigure = Configure.DEFAULT;

    private ApiEngine(Context context) { }

    private static final class HolderClass {
        private static final ApiEngine INSTANCE = new ApiEngine(BaseApplication.get());
    }

    public static ApiEngine get() {
        return HolderClass.INSTANCE;
    }

    public static <T> T createApiByCurrent(Class<T> service) {
        return get().getCurrRetrofit().create(service);
    }

    /**
     * 生成 Retrofit 实例
     */
    public Retrofit getRetrofit(String ip, String port){
        return getRetrofit(createUrl(ip, port), sDefaultConfigure);
    }

    /**
     * 生成 Retrofit 实例
     */
    public Retrofit getRetrofit(String baseUrl, Configure configure) {
        if(TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("baseUrl 不能为空!");
        }
        // The key is the URL alone, so once a URL has a Retrofit, later calls with a different
        // Configure get the instance built with the first one.
        if(retrofitCache.containsKey(baseUrl)) {
            return retrofitCache.get(baseUrl);
        }
        Retrofit retrofit = createRetrofit(baseUrl, configure);
        retrofitCache.put(baseUrl, retrofit);
        return retrofit;
    }

    /**
     * 当前 url 对应的 Retrofit实例
     */
    public Retrofit getCurrRetrofit() {
        // Callers receive null when the current URL was set to null or empty.
        if(TextUtils.isEmpty(currBaseUrl)){
            return null;
        }
        return getRetrofit(currBaseUrl, sDefaultConfigure);
    }

    /**
     * 当前 url 对应的 OkHttp 实例
     */
    public OkHttpClient getCurrClient() {
        // The cast holds because createRetrofit always hands Retrofit an OkHttpClient, which
        // Retrofit uses as its call factory.
        return (OkHttpClient) getCurrRetrofit().callFactory();
    }

    /**
     * 设置当前地址
     */
    public void setCurrBaseUrl(String ip, String port){
        setCurrBaseUrl(createUrl(ip, port));
    }

    /**
     * 设置当前地址
     */
    public void setCurrBaseUrl(String currBaseUrl) {
        // The field is volatile, so other threads see the new URL; Retrofits cached for earlier
        // URLs stay in the cache.
        this.currBaseUrl = currBaseUrl;
    }

    /**
     * 当前地址
     */
    public String getCurrBaseUrl() {
        return currBaseUrl;
    }


    public static String getUserAgent(Context context) {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17. Below that, or when it throws or
        // returns empty, the JVM http.agent property is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        return safeHeaderValue(userAgent);
    }

    public static String safeHeaderValue(String value) {
        if (TextUtils.isEmpty(value))
            return value;
        StringBuffer sb = new StringBuffer();
        int len = value.length();

        for ( int i = 0; i < len; i++ ) {
            char c = value.charAt(i);
            if ( c > 0x1f && c < 0x7f )
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    public static CookieJar createDefaultCookieJar(Context context, String fileName) {
        // Each cookie is one string entry in this private preferences file. Writes use apply(), so
        // they reach disk asynchronously.
        final SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Create a internal cookie jar on top of the SharedPreferences cache.
        CacheCookiePersistor.KeyFactory keyFactory = CacheCookiePersistor.KeyFactory.DEFAULT;
        CacheCookiePersistor cookiePersistor = new CacheCookiePersistor(new CacheCookiePersistor.Cache() {
            @Override
            public Map<String, ?> getAll() {
                return preferences.getAll();
            }

            @Override
            public void put(String key, String value) {
                preferences.edit().putString(key, value).apply();
            }

            @Override
            public void remove(String key) {
                preferences.edit().remove(key).apply();
            }

            @Override
            public void clear() {
                preferences.edit().clear().apply();
            }
        }, keyFactory);
        return new PersistentCookieJar(new SetCookieCache(), cookiePersistor);
    }

    public static OkHttpClient.Builder createOkHttpClientBuilder(Configure configure) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.readTimeout(configure.readTimeout(), TimeUnit.SECONDS);
        okBuilder.connectTimeout(configure.connectTimeout(), TimeUnit.SECONDS);
        // The Configure must carry a non-null cookie jar, because OkHttp's builder rejects null.
        okBuilder.cookieJar(configure.cookieJar());
        Authenticator authenticator = configure.authenticator();
        if(authenticator != null){
            okBuilder.authenticator(authenticator);
        }
        List<Interceptor> interceptors = configure.interceptors();
        // Interceptors are added as application interceptors in list order; a null list adds none.
        if(interceptors != null)  {
            for (Interceptor interceptor : interceptors) {
                okBuilder.addInterceptor(interceptor);
            }
        }
        return okBuilder;
    }

    public static Retrofit createRetrofit(String baseUrl, Configure configure) {

        OkHttpClient.Builder okBuilder = createOkHttpClientBuilder(configure);

        // Each new Retrofit gets its own single thread, so callbacks of its enqueued calls run one
        // at a time there rather than on the main thread.
        ExecutorService pool = Executors.newFixedThreadPool(1);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(pool)
                .build();
    }

    /**
     * 根据给定的 iP地址和端口号生成一个基本的 url
     */
    private static String createUrl(String ip, String port){
        return String.format("http://%s:%s/", ip, port);
    }

    public static void setDefaultConfigure(Configure configure) {
        ApiEngine.sDefaultConfigure = configure;
    }

    /**
     * 缓存 Retrofit实例
     */
    private final Map<String, Retrofit> retrofitCache = new ConcurrentHashMap<>();

    /**
     * 当前使用的url
     */
    private volatile String currBaseUrl = createUrl(Configure.IP, Configure.PORT);

}
