/*
 * Builds request parameter maps for business type 80006, one per operation, each with a 12-month
 * usemonth; the three methods fill the same nine fields and differ chiefly in cztype, which is 0
 * in doZr, 1 in doUse and 3 in doGetQd.
 */
package com.meldafen.hychatapp.utils;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QdUtil {


    /**
     * Caller values go into the map unchanged; only type, usemonth and cztype are fixed here.
     */
    private static void doZr(final Context ctx, final Dialog dialog, String mobile, String jhmobile, String zrzhcnt, String zrje, String qdno, String qdname) {
        final Map<String, String> routeParams = new HashMap<>();
        routeParams.put("type", "80006");//业务编号
        routeParams.put("mobile", mobile);
        routeParams.put("zrzhcnt", zrzhcnt);
        routeParams.put("usemonth", "12");
        routeParams.put("cztype", "0");
        routeParams.put("jhmobile", jhmobile);
        routeParams.put("zrje", zrje);
        routeParams.put("qdno", qdno);
        routeParams.put("qdname", qdname);
    }

    public static void doUse(final Context ctx, final Dialog dialog, String mobile, String jhmobile, String zrzhcnt, String zrje, String qdno, String qdname) {
        final Map<String, String> routeParams = new HashMap<>();
        routeParams.put("type", "80006");//业务编号
        routeParams.put("mobile", mobile);
        routeParams.put("zrzhcnt", zrzhcnt);
        routeParams.put("usemonth", "12");
        routeParams.put("cztype", "1");
        routeParams.put("jhmobile", jhmobile);
        routeParams.put("zrje", zrje);
        routeParams.put("qdno", qdno);
        routeParams.put("qdname", qdname);

    }

    /**
     * Needs only the mobile and qdno: mobile doubles as jhmobile, qdno doubles as qdname, and the
     * count and amount are fixed at 0 and 0.0.
     */
    public static void doGetQd(final Context ctx, final Dialog dialog, String mobile, String qdno) {
        final Map<String, String> routeParams = new HashMap<>();
        routeParams.put("type", "80006");//业务编号
        routeParams.put("mobile", mobile);
        routeParams.put("zrzhcnt", "0");
        routeParams.put("usemonth", "12");
        routeParams.put("cztype", "3");
        routeParams.put("jhmobile", mobile);
        routeParams.put("zrje", "0.0");
        routeParams.put("qdno", qdno);
        routeParams.put("qdname", qdno);
    }


}
