/*
 * Gives named access to three private SharedPreferences files, settings, shared_prefs and cookies,
 * through SPUtils. The key names for each file are grouped in its nested interface.
 */
package com.meldafen.hychatapp.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * SharedPreference Helper
 */

public class SharePrefHelper {

    private SharePrefHelper() {
        // Throwing here blocks instances even through reflection; every member is static.
        throw new IllegalAccessError();
    }


    private static final String SETTINGS = "settings";
    private static final String DEFAULT = "shared_prefs";
    private static final String COOKIES = "cookies";

    /**
     * Keys stored in the settings file returned by getSettings.
     */
    public interface Settings {
        String LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN = "login_remember_account_pwd";

    }

    public interface Default {
        String TOKEN = "token";

        String PWD_STRING = "password";
        String ACCOUNT_STRING = "account";
        String CANCISHUSTring = "cancishustring";
        String NORENTISHI = "NORENTISHI";

        String IS_FIRST_TIME_USE = "is_first_time_use";

        String USER_POLICY = "user_service_private_policy";

        String GUIDE_APP_BOOLEAN = "guide_app";

    }

    public interface Cookies {

    }

    /**
     * Call once at start-up so that SPStaticUtils calls naming no SPUtils read and write the
     * shared_prefs file.
     */
    public static void init(Context context) {
        SPStaticUtils.setDefaultSPUtils(getDefault());
    }

    public static SPUtils getSettings() {
        return SPUtils.getInstance(SETTINGS, Context.MODE_PRIVATE);
    }

    public static SPUtils getDefault() {
        return SPUtils.getInstance(DEFAULT, Context.MODE_PRIVATE);
    }

    public static SPUtils getCookies() {
        return SPUtils.getInstance(COOKIES, Context.MODE_PRIVATE);
    }
}
