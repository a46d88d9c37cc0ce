/*
 * Checks that the default cookie jar keeps cookies in a SharedPreferences file that outlives the
 * jar. Saving three cookies leaves two entries in the file. A second jar built on the same file,
 * standing for a restart, returns only the unexpired cookie and removes the expired one from the
 * file.
 */
package com.pelnetro.network.cookie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnetro.FrameworkTestApp;
import com.pelnetro.network.ApiEngine;
import com.pelnetro.network.Configure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class PersistentCookieJarTest {

    /**
     * The URL's host matches the cookies' domain "chat.example", so every cookie built here
     * applies to it.
     */
    private static final HttpUrl URL = HttpUrl.get("http://chat.example/api/login");

    /**
     * Without expiresAt, OkHttp builds a session cookie, one whose persistent() is false; that is
     * what expiresAt 0 produces here.
     */
    private static Cookie cookie(String name, long expiresAt) {
        Cookie.Builder builder = new Cookie.Builder().name(name).value(name + "-value").domain("chat.example").path("/");
        if (expiresAt > 0) {
            builder.expiresAt(expiresAt);
        }
        return builder.build();
    }

    private static List<String> names(List<Cookie> cookies) {
        List<String> names = new ArrayList<>();
        for (Cookie cookie : cookies) {
            names.add(cookie.name());
        }
        return names;
    }

    /**
     * A jar built again on the same file, as after a restart, still sends the cookies with an
     * expiry; session cookies are gone, and an expired cookie is dropped from the file too.
     */
    @Test
    public void persistentCookiesOutliveTheJarButSessionAndExpiredOnesDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences file = context.getSharedPreferences(Configure.COOKIES_PREF_NAME, Context.MODE_PRIVATE);
        // The token cookie expires an hour from now (3,600,000 ms), and the expired one expired a
        // second ago.
        long now = System.currentTimeMillis();
        CookieJar jar = ApiEngine.createDefaultCookieJar(context, Configure.COOKIES_PREF_NAME);
        jar.saveFromResponse(URL, Arrays.asList(
                cookie("token", now + 3_600_000),
                cookie("session", 0),
                cookie("expired", now - 1000)));
        // Only two of the three cookies are written; the session cookie is not.
        assertEquals(2, file.getAll().size());

        // A new jar on the same preference name starts with nothing but what is in the file.
        CookieJar restarted = ApiEngine.createDefaultCookieJar(context, Configure.COOKIES_PREF_NAME);
        assertEquals(Arrays.asList("token"), names(restarted.loadForRequest(URL)));
        // Loading dropped the expired entry from the file, leaving one.
        assertEquals(1, file.getAll().size());
        assertEquals("token-value", restarted.loadForRequest(URL).get(0).value());
    }
}
