package com.pelnetro.network.cookie.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * A cookie cache that can hold cookies during a session.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Add a collection of cookies to the cache.
     *
     * @param cookies cookies to add
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * Clear all the cookies from the cache.
     */
    void clear();
}
