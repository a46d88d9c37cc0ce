/*
 * Stores each cookie as a string encoded by SerializableCookie in a key-value Cache, under a key
 * built by the KeyFactory, and decodes them all again on load.
 */
package com.pelnetro.network.cookie.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * A persistor based on Cache objects, like SharedPreferences objects
 */
public class CacheCookiePersistor implements CookiePersistor {

    private final Cache mCache;
    private final KeyFactory keyFactory;
    public CacheCookiePersistor(Cache cache, KeyFactory keyFactory) {
        mCache = cache;
        this.keyFactory = keyFactory;
    }

    @Override
    public List<Cookie> loadAll() {
        Map<String, ?> prefsMap = mCache.getAll();
        List<Cookie> cookies = new ArrayList<>(prefsMap.size());
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every stored value must be a String, or this cast throws ClassCastException. Values
            // that decode to null are skipped.
            String serializedCookie = (String) entry.getValue();
            SerializableCookie cookie = new SerializableCookie();
            Cookie decodedCookie = cookie.decode(serializedCookie);
            if (decodedCookie != null) {
                cookies.add(decodedCookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // The same key overwrites, so a cookie with matching scheme, domain, path and name
            // replaces the stored entry.
            mCache.put(keyFactory.create(cookie), new SerializableCookie().encode(cookie));
        }
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCache.remove(keyFactory.create(cookie));
        }
    }

    @Override
    public void clear() {
        mCache.clear();
    }

    public interface Cache {
        Map<String, ?> getAll();
        void put(String key, String value);
        void remove(String key);
        void clear();
    }

    public interface KeyFactory {
        String create(Cookie cookie);
        KeyFactory DEFAULT = new KeyFactory() {
            @Override
            public String create(Cookie cookie) {
                return (cookie.secure() ? "https" : "http") + "://"
                        + cookie.domain() + cookie.path() + "|"
                        + cookie.name();
            }
        };
    }
}
