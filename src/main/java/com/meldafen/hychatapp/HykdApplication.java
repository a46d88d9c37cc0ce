package com.meldafen.hychatapp;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelnetro.base.BaseApplication;
import com.pelnetro.image.FrescoUtil;
import com.pelnetro.network.ApiEngine;
import com.pelnetro.network.Configure;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.api.interceptor.BaseUrlInterceptor;
import com.meldafen.hychatapp.model.api.interceptor.ParseInterceptor;
import com.meldafen.hychatapp.model.api.interceptor.TokenAuthInterceptor;
import com.meldafen.hychatapp.utils.SharePrefHelper;

import okhttp3.OkHttpClient;

/**
 * The application: wires the network, preferences and image loading at start, and holds the
 * process-wide state of the chat screen and of the call in progress.
 */
public class HykdApplication extends BaseApplication {

    /**
     * WeChat pay app id and merchant id.
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String merchantId = "YOUR_MERCHANT_ID";

    /**
     * Title of the chat screen, read by the template list to tell whether a reply is running.
     */
    public static TextView mTitle;

    /**
     * One free chat message per run when no paid uses are left.
     */
    public static boolean isFirst = true;

    /* 当前通话号码 */
    private static String currcallmobile = "";
    /* 是否接通 1:接通 0:未接通 */
    private static String isconn = "0";
    /* 通话时长(秒), from the call log */
    private static long thtime;
    /* 通话开始与结束时间(毫秒) */
    private static long audiotime;
    private static long endAudiotime;
    /* 是否正在拨打 1:是 0:否 */
    private static int isstarttel;
    /* 卡数 */
    private static int cardcnt = 1;
    /* 拨打间隔(秒) */
    private static int jgtime = 8;
    /* 所在省市、地级市、区县、地址与经纬度: nothing sets them, so the queries send "" and 0.0 */
    private static String szxs = "";
    private static String djs = "";
    private static String dx = "";
    private static String addr = "";
    private static Double lat = 0d;
    private static Double lng = 0d;

    /* Fresco loads images with its own plain client, without the API's token and parsing. */
    private static final OkHttpClient IMAGE_CLIENT = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SharePrefHelper.init(this);
        // Every Retrofit call goes to the main API host; the interceptors reroute chat calls,
        // add the access token and unwrap a "data" sent as a JSON string.
        ApiEngine.setDefaultConfigure(Configure.DEFAULT.newBuilder()
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(TokenAuthInterceptor.get())
                .addInterceptor(new ParseInterceptor())
                .build());
        ApiEngine.get().setCurrBaseUrl(MySettings.HOST + "/");
        FrescoUtil.init(this, getCacheDir(), "fresco", new FrescoUtil.ClientFactory() {
            @Override
            public OkHttpClient get() {
                return IMAGE_CLIENT;
            }
        });
    }

    public static Context getContext() {
        return get();
    }

    public static String getCurrcallmobile() {
        return currcallmobile;
    }

    public static void setCurrcallmobile(String currcallmobile) {
        HykdApplication.currcallmobile = currcallmobile;
    }

    public static String getIsconn() {
        return isconn;
    }

    public static void setIsconn(String isconn) {
        HykdApplication.isconn = isconn;
    }

    public static long getThtime() {
        return thtime;
    }

    public static void setThtime(long thtime) {
        HykdApplication.thtime = thtime;
    }

    public static long getAudiotime() {
        return audiotime;
    }

    public static void setAudiotime(long audiotime) {
        HykdApplication.audiotime = audiotime;
    }

    public static long getEndAudiotime() {
        return endAudiotime;
    }

    public static void setEndAudiotime(long endAudiotime) {
        HykdApplication.endAudiotime = endAudiotime;
    }

    public static void setIsstarttel(int isstarttel) {
        HykdApplication.isstarttel = isstarttel;
    }

    public static void setCardcnt(int cardcnt) {
        HykdApplication.cardcnt = cardcnt;
    }

    public static void setJgtime(int jgtime) {
        HykdApplication.jgtime = jgtime;
    }

    public static String getSzxs() {
        return szxs;
    }

    public static String getDjs() {
        return djs;
    }

    public static String getDx() {
        return dx;
    }

    public static String getAddr() {
        return addr;
    }

    public static Double getLat() {
        return lat;
    }

    public static Double getLng() {
        return lng;
    }
}
