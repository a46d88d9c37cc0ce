/*
 * Counts calls per phone number in the default SharedPreferences. Each count is keyed by the
 * signed-in account's phone plus the dialled number, so accounts keep separate tallies.
 */
package com.meldafen.hychatapp.utils;

import com.blankj.utilcode.util.SPUtils;
import com.meldafen.hychatapp.model.bean.Account;

public class CallNumHelper {

    private CallNumHelper() {
        throw new IllegalAccessError();
    }


    public static int getCallNumByPhone(String phone) {
        SPUtils pref = SharePrefHelper.getDefault();
        return pref.getInt(formatKey(phone), 0);
    }

    public static void increasingCallNumByPhone(String phone) {
        String key = formatKey(phone);
        SPUtils pref = SharePrefHelper.getDefault();
        pref.put(key, pref.getInt(key, 0) + 1);
    }

    private static String formatKey(String phone) {
        Account account = AccountHelper.get().getAccount();
        if (account != null) {
            // Example: account phone "A1" and number "555" give the key "A1_555". With no one
            // signed in, the bare number is the key.
            phone = String.format("%s_%s", account.phone, phone);
        }
        return phone;
    }
}
