package com.meldafen.hychatapp.utils;

import okio.ByteString;

public class MD5Util {

    /**
     * The MD5 of the UTF-8 text as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }
}
