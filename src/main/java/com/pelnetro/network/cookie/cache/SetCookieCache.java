package com.pelnetro.network.cookie.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * In-memory cookie set. A cookie with the same name, domain, path, secure and hostOnly flags as
 * one already held replaces it.
 */
public class SetCookieCache implements CookieCache {

    private final Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (IdentifiableCookie cookie : IdentifiableCookie.decorateAll(newCookies)) {
            // A plain add would keep the old cookie, since the set sees the two as equal.
            cookies.remove(cookie);
            cookies.add(cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    /**
     * The iterator supports remove.
     */
    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<IdentifiableCookie> iterator = cookies.iterator();
        return new Iterator<Cookie>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Cookie next() {
                return iterator.next().getCookie();
            }

            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }
}
