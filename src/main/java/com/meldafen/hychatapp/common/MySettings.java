/*
 * Stores and reads the app's local settings in one private SharedPreferences file, with each value
 * under its own string key. Every method takes a Context and opens that same file through
 * getMyPreferences. Writers use a synchronous commit, so the paired getter sees the new value as
 * soon as the writer returns. Objects such as the login result, the version model and the two
 * string maps are turned into JSON with GsonUtil on save and parsed back on read. Most getters
 * return a fixed default when the key is missing, and several also catch read or parse errors
 * instead of throwing.
 */
package com.meldafen.hychatapp.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbOemVersion;
import com.meldafen.hychatapp.utils.GsonUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MySettings {
    public static final String ADMINHOST = "http://chatadmin.example";
public static final String ADMINZH="10000000000";
    public static final String HOST = "http://chatadmin.example";
    /**
     * File name shared by every accessor; changing it leaves all previously saved values behind in
     * the old file.
     */
    private static final String PREFS_NAME = "mysettings";

    /**
     * Each call asks the Context for the preferences again rather than caching them, so no static
     * state is held here and any Context works.
     */
    private static SharedPreferences getMyPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes the whole object as JSON plus a separate copy of webname, so getLoginResultWebname
     * can read it without parsing the JSON; loginResult must not be null or the webname read
     * throws.
     */
    public static void saveLoginResult(Context context, LoginResult loginResult) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("LoginResult", GsonUtil.create().toJson(loginResult));
        editor.putString("LoginResultWebname", loginResult.webname);
        // commit writes synchronously and its boolean result is ignored here, as in the other
        // writers.
        editor.commit();
    }

    /**
     * Only the JSON entry is removed; the separate LoginResultWebname key written by
     * saveLoginResult stays in the file.
     */
    public static void removeLoginResult(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.remove("LoginResult");
        editor.commit();
    }

    /**
     * Returns null when nothing is saved, because Gson maps a null JSON string to null, and also
     * when parsing fails, since the exception is only logged.
     */
    public static LoginResult getLoginResult(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        LoginResult loginResult = null;
        try {
            String jsonStr = sp.getString("LoginResult", null);
            loginResult = GsonUtil.create().fromJson(jsonStr, LoginResult.class);
        } catch (Exception e) {
            Log.d("getLoginResult", "", e);
        }
        return loginResult;
    }

    /**
     * Missing key means true, so a fresh install reports a first login until saveFirstLogin stores
     * false.
     */
    public static boolean getFirstLogin(Context context) {

        return getMyPreferences(context).getBoolean("firstLogin", true);
    }

    public static void saveFirstLogin(Context context, boolean first) {
        getMyPreferences(context).edit().putBoolean("firstLogin", first).commit();
    }


    /**
     * Despite the empty-string initial value, a missing key yields null, because getString returns
     * its null default; the empty string is returned only if a stored value is empty.
     */
    public static String getLoginResultWebname(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        String webname = "";
        try {
            webname = sp.getString("LoginResultWebname", null);
        } catch (Exception e) {
            Log.d("getLoginResult", "", e);
        }
        return webname;
    }

    /**
     * Read-modify-write of the stored login result; does nothing when no result is saved.
     */
    public static void updateNickname(Context context, String nickname) {
        LoginResult lr = getLoginResult(context);
        if (lr == null) {
            return;
        }
        lr.nickname = nickname;
        // Re-saving also rewrites LoginResultWebname from the same object, keeping the two keys in
        // step.
        saveLoginResult(context, lr);
    }

    public static void saveAppuuid(Context context, String appuuid) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("appuuid", appuuid);
        editor.commit();
    }

    public static String getAppuuid(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        String appuuid = null;
        try {
            appuuid = sp.getString("appuuid", null);
        } catch (Exception e) {
            Log.d("getAppuuid", "", e);
        }
        return appuuid;
    }

    public static void saveCallLogTime(Context context, long time) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        // The time is kept as a decimal string rather than a long, so getCallLogTime must parse it
        // back.
        editor.putString("calllogtime", time + "");
        editor.commit();
    }

    /**
     * Returns 0 when nothing is saved, since parseLong(null) throws NumberFormatException, which
     * the empty catch absorbs; any unparsable text also yields 0.
     */
    public static long getCallLogTime(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        long time = 0;
        try {
            time = Long.parseLong(sp.getString("calllogtime", null));
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * The map is stored as one JSON object under the sbinfo key, replacing any earlier map
     * completely.
     */
    public static void saveSbinfo(Context context, HashMap<String, String> map) {
        Log.i("Mysetting hwhw:", "enter 1");
        SharedPreferences sp = getMyPreferences(context);
        Log.i("Mysetting hwhw:", "enter 2");
        Editor editor = sp.edit();
        Log.i("Mysetting hwhw:", "enter 3");
        editor.putString("sbinfo", GsonUtil.create().toJson(map));
        Log.i("Mysetting hwhw:", "enter 4");
        editor.commit();
        Log.i("Mysetting hwhw:", "enter 5");
    }

    /**
     * Tells whether the saved map has an entry for today, where each key is the day stamp in
     * yyyyMMdd form.
     */
    public static boolean ishaveSbinfo(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        HashMap<String, String> map;
        try {
            Log.i("Mysetting hwhw:", "enter 6");
            String json = sp.getString("sbinfo", null);
            Log.i("Mysetting hwhw:", "enter 7");
            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type,
            // which Gson needs in order to build a map of strings.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = GsonUtil.create().fromJson(json, type);
            // The formatter uses the device's default time zone, so "today" follows local time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String currDate = formatter.format(date);
            Log.i("Mysetting hwhw:", "enter 9");
            // The first eight characters of the yyyyMMddHHmmss text are the year, month and day.
            // If nothing was saved, map is null and get throws, so the catch returns false; an
            // entry whose value is null also counts as absent.
            return map.get(currDate.substring(0, 8)) != null;
        } catch (Exception e) {
            Log.d("getLoginResult", "", e);
            return false;
        }
    }

    public static void saveQryInfo(Context context, HashMap<String, String> map) {
        Log.i("Mysetting hwhw:", "enter 100");
        SharedPreferences sp = getMyPreferences(context);
        Log.i("Mysetting hwhw:", "enter 101");
        Editor editor = sp.edit();
        Log.i("Mysetting hwhw:", "enter 102");
        editor.putString("qryinfo", GsonUtil.create().toJson(map));
        Log.i("Mysetting hwhw:", "enter 103");
        editor.commit();
        Log.i("Mysetting hwhw:", "enter 104");
    }

    /**
     * Never returns null: a missing key, a null parse result or a parse error all give a new empty
     * map, so callers can add entries and pass the map back to saveQryInfo.
     */
    public static HashMap<String, String> getQryInfo(Context context) {
        Log.i("Mysetting hwhw:", "enter 106");
        SharedPreferences sp = getMyPreferences(context);
        HashMap<String, String> map;
        try {
            Log.i("Mysetting hwhw:", "enter 107");
            String json = sp.getString("qryinfo", null);
            Log.i("Mysetting hwhw:", "enter 108");
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = GsonUtil.create().fromJson(json, type);
            Log.i("Mysetting hwhw:", "enter 109");
            if (map == null) {
                map = new HashMap<>();
            }
            Log.i("Mysetting hwhw:", "enter 110");
            return map;
        } catch (Exception e) {
            Log.d("getLoginResult", "", e);
            return new HashMap<>();
        }
    }

    public static void saveQrcodepath(Context context, String path) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("qrcodepath", path);
        editor.commit();
    }

    /**
     * Maps both a missing key and a read error to the empty string, so callers never receive null.
     */
    public static String getQrcodepath(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String path = sp.getString("qrcodepath", null);
            return path == null ? "" : path;
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveCurrmobile(Context context, String mobile) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("currmobile", mobile);
        editor.commit();
    }

    //双卡手机第二个卡的号码
    public static void saveCurrmobile2(Context context, String mobile) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("currmobile2", mobile);
        editor.commit();
    }

    /**
     * Same null-to-empty mapping as getQrcodepath; getCurrmobile2 follows the identical pattern
     * for the second slot's key.
     */
    public static String getCurrmobile(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String mobile = sp.getString("currmobile", null);
            return mobile == null ? "" : mobile;
        } catch (Exception e) {
            return "";
        }
    }

    //双卡手机第二个卡的号码
    public static String getCurrmobile2(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String mobile = sp.getString("currmobile2", null);
            return mobile == null ? "" : mobile;
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveCurryys(Context context, String yys) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("curryys", yys);
        editor.commit();
    }

    /**
     * Unlike the other string getters, the fallback is the string "0" rather than empty.
     */
    public static String getCurryys(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String yys = sp.getString("curryys", null);
            return yys == null ? "0" : yys;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Missing key yields 0; a value stored under this key with another type would make getInt
     * throw, since nothing here catches it.
     */
    public static int getSignal(Context context) {
        return getMyPreferences(context).getInt("signal", 0);
    }

    public static void saveSignal(Context context, int signal) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("signal", signal);
        editor.commit();
    }

    //页面返回key：currjgtime
    public static void saveCurrjgtime(Context context, String jgtime) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("currjgtime", jgtime);
        editor.commit();
    }

    /**
     * Uses TextUtils.isEmpty, so both a missing value and a saved empty string fall back to "3";
     * the other string getters replace only null.
     */
    public static String getCurrjgtime(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String jgtime = sp.getString("currjgtime", null);
            return TextUtils.isEmpty(jgtime) ? "3" : jgtime;
        } catch (Exception e) {
            return "3";
        }
    }

    /**
     * 是否过滤已保存的客户
     */
    public static boolean isCustomerFilter(Context context) {
        // Defaults to true, so filtering is on until setCustomerFilter stores false.
        return getMyPreferences(context).getBoolean("CustomerFilter", true);
    }

    public static void setCustomerFilter(Context context, boolean isFilter) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean("CustomerFilter", isFilter);
        editor.commit();
    }

    /**
     * 是否录音
     */
    public static boolean isRecord(Context context) {
        // Defaults to true, so recording is on until setRecord stores false.
        return getMyPreferences(context).getBoolean("record", true);
    }

    public static void setRecord(Context context, boolean isRecord) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean("record", isRecord);
        editor.commit();
    }

    /**
     * 是否开场白提示加粉
     */
    public static boolean isPrologue(Context context) {
        // Defaults to false; the matching setter is setPrologue further down.
        return getMyPreferences(context).getBoolean("prologue", false);
    }

    /**
     * 自动过滤序号
     *
     */
    public static int getXhSeq(Context context) {
        // Missing key yields 1, the same default as getXhSeqBegin and getXhSeqEnd, so on a fresh
        // install the current, start and end values all read as 1.
        return getMyPreferences(context).getInt("xhSeq", 1);
    }

    public static void saveXhSeq(Context context, int seq) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("xhSeq", seq);
        editor.commit();
    }



    /**
     * 自动选号开始
     */
    public static int getXhSeqBegin(Context context) {
        return getMyPreferences(context).getInt("xhSeqBegin", 1);
    }

    public static void saveXhSeqBegin(Context context, int seq) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("xhSeqBegin", seq);
        editor.commit();
    }

    /**
     * 自动选号结束
     */
    public static int getXhSeqEnd(Context context) {
        return getMyPreferences(context).getInt("xhSeqEnd", 1);
    }

    public static void saveXhSeqEnd(Context context, int seq) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("xhSeqEnd", seq);
        editor.commit();
    }

    /**
     * 选号防重复
     */
    public static boolean isXhPreventRemark(Context context) {
        // Both duplicate-prevention flags, this one and the multi-thread variant, default to
        // false.
        return getMyPreferences(context).getBoolean("xhPreventRemark", false);
    }

    public static void setXhPreventRemark(Context context, boolean isXhPreventRemark) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean("xhPreventRemark", isXhPreventRemark);
        editor.commit();
    }

    /**
     * 选号防重复:多线程
     */
    public static boolean isXhPreventRemarkMulti(Context context) {
        return getMyPreferences(context).getBoolean("xhPreventRemarkMulti", false);
    }

    public static void setXhPreventRemarkMulti(Context context, boolean isXhPreventRemarkMulti) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean("xhPreventRemarkMulti", isXhPreventRemarkMulti);
        editor.commit();
    }

    /**
     * 是否开场白提示加粉
     */
    public static void setPrologue(Context context, boolean prologue) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean("prologue", prologue);
        editor.commit();
    }

    /**
     * 双SIM卡切换后的卡槽位置
     *
     */
    public static int getSimSlot(Context context) {
        // Missing key yields 0, which is also the default of getChanel.
        return getMyPreferences(context).getInt("simSlot", 0);
    }

    public static void setSimSlot(Context context, int simSlot) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("simSlot", simSlot);
        editor.commit();
    }

    /**
     * 通道选择
     */
    public static int getChanel(Context context) {
        return getMyPreferences(context).getInt("Chanel", 0);
    }

    public static void setChanel(Context context, int chanel) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putInt("Chanel", chanel);
        editor.commit();
    }

    //返回tool高:key:keyheight

    public static void saveKeyH(Context context, String height) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("keyheight", height);
        editor.commit();
    }

    /**
     * Size values are kept as strings and parsed by callers; "220" is the fallback for both this
     * and getKeyW when nothing is saved or the read fails.
     */
    public static String getKeyH(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String height = sp.getString("keyheight", null);
            return height == null ? "220" : height;
        } catch (Exception e) {
            return "220";
        }
    }

    //返回tool宽:key:keywidth
    public static void saveKeyW(Context context, String width) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("keywidth", width);
        editor.commit();
    }

    public static String getKeyW(Context context) {
        SharedPreferences sp = getMyPreferences(context);
        try {
            String width = sp.getString("keywidth", null);
            return width == null ? "220" : width;
        } catch (Exception e) {
            return "220";
        }
    }

    /**
     * 更新内容
     */
    public static void setVersion(Context context, WtSbOemVersion model) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        // A null model is serialised by Gson as the text null, which getVersion would later parse
        // back to null.
        editor.putString("Version", GsonUtil.create().toJson(model));
        editor.commit();
    }

    /**
     * The empty default makes a missing key return null without parsing. Parse errors are not
     * caught here, so a malformed stored value passes the Gson exception to the caller.
     */
    public static WtSbOemVersion getVersion(Context context) {
        String model = getMyPreferences(context).getString("Version", "");
        if (!TextUtils.isEmpty(model)) {
            return GsonUtil.create().fromJson(model, WtSbOemVersion.class);
        }
        return null;
    }

    /**
     * The text is stored as given, and getCurrdatetime hands it back unchanged apart from the
     * empty case.
     */
    public static void saveCurrdatetime(Context context, String datetime) {
        SharedPreferences sp = getMyPreferences(context);
        Editor editor = sp.edit();
        editor.putString("currdatetime", datetime);
        editor.commit();
    }

    public static String getCurrdatetime(Context context) {
        String currdatetime = getMyPreferences(context).getString("currdatetime", "");
        // The null check is in addition to the empty check: getString can still return null if a
        // null value was stored, and either case gets the fixed fallback string below.
        if (currdatetime == null || currdatetime.equals("")) {
            currdatetime = "19000101000101";
        }
        return currdatetime;
    }
}
