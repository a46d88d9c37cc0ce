package com.pelnetro.network.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Persistence layer for cookies.
 */
public interface CookiePersistor {

    /**
     * Load all persisted cookies
     *
     * @return stored cookies
     */
    List<Cookie> loadAll();

    /**
     * Persist all cookies
     *
     */
    void saveAll(Collection<Cookie> cookies);

    /**
     * Remove cookies from persistence
     *
     */
    void removeAll(Collection<Cookie> cookies);

    /**
     * Remove all cookies from persistence
     */
    void clear();
}
