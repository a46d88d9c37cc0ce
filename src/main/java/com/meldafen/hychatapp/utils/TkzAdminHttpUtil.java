package com.meldafen.hychatapp.utils;

import android.text.TextUtils;

import com.meldafen.hychatapp.model.JsonResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the admin server's access token that every api/inner call of DHYXUtil sends.
 */
public class TkzAdminHttpUtil {

    private static TkzAdminHttpUtil INSTANCE;

    /**
     * "" until a fetch succeeds; a failed fetch keeps the previous token.
     */
    private String token = "";

    public static synchronized TkzAdminHttpUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TkzAdminHttpUtil();
        }
        return INSTANCE;
    }

    /**
     * Fetches a new token for the mobile from the admin server and keeps it. Returns the token
     * held afterwards.
     */
    public synchronized String getToken(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        JsonResp res = UrlconnUtil.post("http://admin-server.example/api/getToken", map);
        if (res.success && !TextUtils.isEmpty(res.data)) {
            token = res.data;
        }
        return token;
    }

    /**
     * Returns the kept token, fetching it first only when none is held yet.
     */
    public synchronized String getTokenWithoutRemote(String mobile) {
        if (TextUtils.isEmpty(token)) {
            return getToken(mobile);
        }
        return token;
    }
}
