package com.pelnetro.network.cookie;

import okhttp3.CookieJar;

/**
 * A cookie jar that can be cleared.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the cookies from the jar.
     */
    void clear();

    /**
     * Clear the session cookies from the jar.
     */
    void clearSession();
}
