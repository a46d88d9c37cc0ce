/*
 * Wraps an ExpiredCache that keeps one token under the fixed key "token". putToken stores each
 * token with 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
 */
package com.meldafen.hychatapp.model.api.interceptor;

import com.meldafen.hychatapp.utils.ExpiredCache;

class TokenProvider{
    private ExpiredCache<String> tokenExpiredCache;
    public static final String TOKEN = "token";
    public TokenProvider() {
        tokenExpiredCache = new ExpiredCache<>(1);
    }

    public String getToken() {
        return tokenExpiredCache.get(TOKEN);
    }

    public void putToken(String token) {
        tokenExpiredCache.put(TOKEN, token, 2 * 60 * 60 * 1000L);//两小时有效期
    }
}
