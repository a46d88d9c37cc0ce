/*
 * Drives a calling workflow against a remote admin server. A dialog sends start or stop messages
 * to the hosting activity's handler, and static helpers fetch the terminal's task, pages of
 * customer mobile records, totals and announcements, or send status updates, remarks and inserts.
 * Most server helpers build a form map, add a token fetched from TkzAdminHttpUtil for a fixed
 * account, post it through UrlconnUtil, and parse the JSON data with Gson only when the response
 * reports success; otherwise they return an empty or default object. Call results are shared
 * through static HykdApplication fields: getCallLogState writes the connected flag and talk time,
 * and markCustomerLabel reads them before posting.
 */
package com.meldafen.hychatapp.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Message;
import android.provider.CallLog;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.base.BaseActivity;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.JsonResp;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.Paging;
import com.meldafen.hychatapp.model.bean.DhCustomerInfoTotalBean;
import com.meldafen.hychatapp.model.bean.TblWtSbCurrmobileinfo;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbDhyxgg;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbTerminalTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DHYXUtil {
    private static final String TAG = "DHYXUtil";

    /**
     * 显示呼叫对话框，按钮通过activity的handler切换开始/停止呼叫
     */
    public static void showDHYXDlg(final BaseActivity ctx, String tip, String title){
        // The layout is inflated with no parent because the AlertDialog becomes its container
        // through setView.
        final View view = View.inflate(ctx,R.layout.dlg_dhyx,null);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(title);
        builder.setView(view);
        final AlertDialog dlg = builder.create();

        TextView tipinfoTv = view.findViewById(R.id.tipinfo);
        tipinfoTv.setText(tip);

        LoginResult loginResult=MySettings.getLoginResult(ctx);
        WtSbJob wtSbJob = null;
        if(loginResult!=null&&loginResult.wtSbJob!=null){
             wtSbJob = loginResult.wtSbJob;
        }else{
            wtSbJob = new WtSbJob();
        }

        final Button btn_dhyx = view.findViewById(R.id.btn_dhyx);
        btn_dhyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strcardcnt = " 1";
                String strskipsjmj = "0";
                // isNumber(" 1") is false because the regex must match digits from the very first
                // character, so the card count falls back to "1" here.
                HykdApplication.setCardcnt(Integer.parseInt(isNumber(strcardcnt) ? strcardcnt : "1"));
                // "0" passes isNumber, so the interval is set to 0 and the fallback "8" is not
                // used.
                HykdApplication.setJgtime(Integer.parseInt(isNumber(strskipsjmj) ? strskipsjmj : "8"));

                // The button's own label holds the calling state. Tapping while it reads stop
                // restores the start label and sends what 999; otherwise it sends what 1. What
                // those codes do is decided in the activity's mHandler.
                if (btn_dhyx.getText().toString().equals("停止呼叫")){
                    btn_dhyx.setText("开始呼叫");
                    Message msg=new Message();
                    msg.what = 999;
                    ctx.mHandler.sendMessage(msg);
                }else {
                    btn_dhyx.setText("停止呼叫");
                    Message msg=new Message();
                    msg.what = 1;
                    ctx.mHandler.sendMessage(msg);
                }

            }
        });
        Button btn_buy = view.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only cancel closes the dialog; the call button keeps it open so it can be
                // toggled again.
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    private static String strkhtype= "C";

    /**
     * Returns a freshly constructed, empty task when there is no logged-in user. Otherwise it
     * sends the username as both specialAccount and termno, and replaces the task with the parsed
     * response data on success.
     */
    public static WtSbTerminalTask getTermTask(BaseActivity baseActivity){
        WtSbTerminalTask task = new WtSbTerminalTask();
        LoginResult loginResult=MySettings.getLoginResult(baseActivity);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        // An empty username returns before any token fetch or network request is made.
        if(curruser.equals("")){
            return task;
        }
        Map<String, Object> map = new HashMap<>();
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        // A token failure is only logged; the request still goes out with an empty accessToken.
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }
        map.put("accessToken", tk);
        map.put("specialAccount", curruser);
        map.put("termno", curruser);
        JsonResp res=UrlconnUtil.post("http://admin-server.example/api/inner/getOneTerminalTask", map);
        Log.i(TAG, "hwhw="+res.success);
        Log.i(TAG, "hwhw res.data="+res.data);

        // On failure the empty task created at the start is returned, so callers get no signal
        // apart from its unset fields.
        if (res.success){
            task=GsonUtil.create().fromJson(res.data,
                    WtSbTerminalTask.class);
            Log.i(TAG, "hwhw owner="+task.getOwner());
        }
        return task;
    }

    /**
     * Unlike getTermCust's siblings, this does not stop when no user is logged in. The owner comes
     * from currUsername, and paging comes from pg.
     */
    public static List<WtSbDhMobileInfo> getTermCust(Context ctx,String currUsername,String source,String recordstatus, Paging pg){

        Map<String, Object> map = new HashMap<>();
        LoginResult loginResult=MySettings.getLoginResult(ctx);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }

        map.put("accessToken", tk);
        map.put("currusername", currUsername);
        map.put("cjly", source);
        map.put("recordstatus",recordstatus);

        // Paging values go out as strings; for example, pg.current 2 and pageSize 20 are sent as
        // "2" and "20".
        map.put("pageIndex", ""+pg.current);
        map.put("pageSize", ""+pg.pageSize);

        JsonResp res=UrlconnUtil.post("http://admin-server.example/api/inner/getWtSbDhMobileInfoList", map);
        Log.i(TAG, "hwhw2="+res.success);
        Log.i(TAG, "hwhw2 res.data="+res.data);

        List<WtSbDhMobileInfo> mobileInfoList = new ArrayList<>();
        // A failed response leaves the empty list, so callers cannot tell an error from a page
        // with no rows.
        if (res.success){
            mobileInfoList=GsonUtil.create().fromJson(res.data,
                    new TypeToken<List<WtSbDhMobileInfo>>() {
                    }.getType());
        }



        return mobileInfoList;
    }

    /**
     * The result is exactly res.success. The response data is logged but not read.
     */
    public static boolean updCustRecordstatus(Context ctx,String currUsername,String mobile,String recordstatus){

        Map<String, Object> map = new HashMap<>();
        LoginResult loginResult=MySettings.getLoginResult(ctx);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }

        map.put("accessToken", tk);
        map.put("owner", currUsername);
        map.put("mobile",mobile);
        map.put("status",recordstatus);


        JsonResp res=UrlconnUtil.post("http://admin-server.example/api/inner/updateWtSbDhMobileInfoStatus", map);
        Log.i(TAG, "hwhw3="+res.success);
        Log.i(TAG, "hwhw3 res.data="+res.data);


        if (res.success){
            return true;
        }
        return false;
    }

    /**
     * Posts the caller's username and returns the parsed totals bean, or a default-constructed one
     * when the request fails.
     */
    public static DhCustomerInfoTotalBean getCustcnt(BaseActivity baseActivity,String currUsername){

        Map<String, Object> map = new HashMap<>();
        LoginResult loginResult=MySettings.getLoginResult(baseActivity);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }
        map.put("accessToken", tk);
        map.put("currusername", currUsername);

        JsonResp res=UrlconnUtil.post("http://admin-server.example/api/inner/getWtSbDhMobileInfoTotal", map);
        Log.i(TAG, "hwhw4="+res.success);
        Log.i(TAG, "hwhw4 res.data="+res.data);

        DhCustomerInfoTotalBean total = new DhCustomerInfoTotalBean();
        if (res.success){
            total=GsonUtil.create().fromJson(res.data,
                    DhCustomerInfoTotalBean.class);
        }



        return total;
    }

    /**
     * Uses a different endpoint and sends no accessToken. The request carries the stored region
     * and coordinates, a whole-day time window and a random page number.
     */
    public static List<TblWtSbCurrmobileinfo> queryMbs(BaseActivity baseActivity){
        List<TblWtSbCurrmobileinfo> list_mbinfo = new ArrayList<>();
        LoginResult loginResult=MySettings.getLoginResult(baseActivity);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        Map<String, Object> map = new HashMap<>();
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();

        map.put("sortby", "");
        map.put("type", "2");

        map.put("szxs", szxs);
        map.put("city",djs);
        map.put("dx",dx);
        map.put("addr",addr);

        map.put("lat",HykdApplication.getLat().toString());
        map.put("lng",HykdApplication.getLng().toString());
        WtSbJob wtSbJob = null;
        if(loginResult!=null&&loginResult.wtSbJob!=null){
            wtSbJob = loginResult.wtSbJob;
        }else{
            wtSbJob = new WtSbJob();
        }
        // isjh falls back to "0" when there is no job or its flag is null.
        map.put("isjh", wtSbJob.getIsjh()==null?"0":wtSbJob.getIsjh());
        map.put("iswd", "");
        map.put("hy", "");
        map.put("mobile", curruser);
        map.put("qrysttime","0000");
        map.put("qryendtime", "2359");
        map.put("qrydate", "19000101");
        // currreqid is an integer from 1 to 10, and seecond then adds a value in [0, 100). For
        // example, randoms 0.35 and 0.627 give 1+3.5 → 4 and 4+62.7 = 66.7, so page 66. Across all
        // cases the page falls between 1 and 109.
        Double currreqid= (double) (int) (1+Math.random()*10);
        Double seecond = Math.random()*100;
        seecond =currreqid+seecond;
        int page = seecond.intValue();
        map.put("pg.current", ""+page);
        map.put("cardtype", "");
        map.put("currsbmac", "wx_2018");

        JsonResp res=UrlconnUtil.post("http://admin-server.example/wt/mbinfo.whtml", map);
        Log.i(TAG, "hwhw4="+res.success);
        Log.i(TAG, "hwhw5 res.data="+res.data);

        if (res.success){
            list_mbinfo=GsonUtil.create().fromJson(res.data,
                    new TypeToken<List<TblWtSbCurrmobileinfo>>() {
                    }.getType());
        }
        return list_mbinfo;
    }

    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumber(String str){
        // Null or empty input returns false. Otherwise the text must be an optional minus sign,
        // then digits, then an optional fraction with at least one digit. So "-12.5" passes, while
        // "1.", "+1" and " 1" fail.
        if(str != null && str.length()>=1) {
            Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
            return pattern.matcher(str).matches();
        }else{
            return false;
        }


    }


    /**
     * Requires a logged-in user and returns false without any request when there is none. The
     * record is serialized with fastjson into the single "value" field.
     */
    public static boolean insert(BaseActivity baseActivity,String batchno,String batchname,WtSbDhMobileInfo wtsMbs) {

        LoginResult loginResult=MySettings.getLoginResult(baseActivity);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        if(curruser.equals("")){
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }
        map.put("accessToken", tk);
        map.put("batchNo", batchno);
        map.put("batchName", batchname);
        map.put("specialAccount", curruser);
        map.put("value", JSONObject.toJSONString(wtsMbs));

        JsonResp res=UrlconnUtil. post("http://admin-server.example/api/inner/addWtSbDhMobileInfo", map);
        Log.i(TAG, "hwhw insert dhmobile="+res.success);
        Log.i(TAG, "hwhw  insertdhmobile res.data="+res.data);

        return res.success;
    }


    /**
     * Adds the number as a contact through TkzUtil using the application context, then opens the
     * WeChat launcher activity by its explicit component. An exception from either step shows the
     * same not-installed toast.
     */
    public static void addWX(Context context, String mobile) {
        try {

            WtSbDhMobileInfo wtsMbs = new WtSbDhMobileInfo();
            wtsMbs.setMobile(mobile);
            List<WtSbDhMobileInfo> mobilelist=new ArrayList<>();
            mobilelist.add(wtsMbs);
            TkzUtil.BatchAddContactByDhMobile(mobilelist,HykdApplication.getContext());

            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK is needed when the given context is not an Activity, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }

    public static void  markCustomerLabel(String remark,String mobile,String custType,Context ctx){
        // Passing an empty status means the status field is left out of the request.
        markCustomerLabel(remark,mobile,custType,ctx,"");

    }
    /**
     * 打标签
     */
    public static void  markCustomerLabel(String remark,String mobile,String custType,Context ctx,String status){
        try {

            // All work runs on a new thread, so the method returns at once with no result, and
            // exceptions are only printed.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String tk="";
                        LoginResult loginResult=MySettings.getLoginResult(ctx);

                        try{
                            String strcurmobile= "";
                            // On channel 1, the call log is checked for the stored current mobile,
                            // falling back to the login username when that is empty. Other
                            // channels check the customer's own mobile.
                            if(MySettings.getChanel(ctx)==1){
                                strcurmobile=MySettings.getCurrmobile(ctx);
                                if(strcurmobile.equals("")){
                                    if (loginResult == null) {
                                        strcurmobile="";
                                    }else {
                                        strcurmobile= loginResult.username;
                                    }
                                }
                            } else{
                                strcurmobile=mobile;
                            }

                            // This must run before getThtime is read below, since it writes the
                            // talk time of the latest outgoing call into HykdApplication.
                            getCallLogState(ctx,strcurmobile);
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("remark", remark);
                        if (!TextUtils.isEmpty(status)) {
                            map.put("status", status);
                        }
                        map.put("owner", loginResult == null ? "" : loginResult.username);
                        map.put("custType", custType);

                        long htime= HykdApplication.getThtime();
                        // A stored talk time above zero marks the call as connected; zero or less
                        // sends "0".
                        map.put("isconn", htime>0?"1":"0" );
                        map.put("audiotime", String.valueOf(htime));
                        // The difference of the two stored stamps is divided by 1000 with integer
                        // division. For example, 10000 and 75500 give 65, so iscall is "1"; a
                        // result of zero or less gives "0".
                        long time=(HykdApplication.getEndAudiotime()-HykdApplication.getAudiotime())/1000;
                        String iscall=time<=0?"0":"1";
                        map.put("calltime", String.valueOf(time));
                        map.put("iscall", iscall);

                        try{
                            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
                        }catch (Exception e){
                            Log.i(TAG,  e.getMessage());
                        }
                        map.put("accessToken", tk);

                        UrlconnUtil.post("http://admin-server.example/api/inner/updateWtSbDhMobileRemark", map);
                        // The connected flag is reset after the post whatever the post returned.
                        HykdApplication.setIsconn("0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns an empty list without any request when no user is logged in. Otherwise it asks for
     * the user's entries with recordstatus "00".
     */
    public static List<WtSbDhyxgg> getDhyxgg(BaseActivity baseActivity) {

        List<WtSbDhyxgg> list = new ArrayList<>();
        LoginResult loginResult=MySettings.getLoginResult(baseActivity);
        String curruser = "";
        if(loginResult==null){
            curruser="";
        }else{
            curruser= loginResult.username;
        }
        if(curruser.equals("")){
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        String szxs = HykdApplication.getSzxs();
        String djs = HykdApplication.getDjs();
        String dx = HykdApplication.getDx();
        String addr = HykdApplication.getAddr();
        String tk="";
        try{
            tk =  TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999");
        }catch (Exception e){
            Log.i(TAG,  e.getMessage());
        }
        map.put("accessToken", tk);
        map.put("currusername", curruser);
        map.put("recordstatus", "00");
        JsonResp res=UrlconnUtil.post("http://admin-server.example/api/inner/getWtSbDhyxggList", map);
        Log.i(TAG, "hwhw getdhyxgg dhmobile="+res.success);
        Log.i(TAG, "hwhw  getdhyxgg res.data="+res.data);

        if(res.success){
            list=GsonUtil.create().fromJson(res.data, new TypeToken<List<WtSbDhyxgg>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 读取通话时长
     */
    public static boolean getCallLogState(Context ctx,String mobile) {
        Log.i(TAG, "读取通话时长mobile="+mobile);
        // Reading CallLog needs the READ_CALL_LOG permission; without it the query throws
        // SecurityException.
        ContentResolver cr = ctx.getContentResolver();
        String [] projection = new String[] {
                CallLog.Calls.NUMBER,CallLog.Calls.TYPE,CallLog.Calls.DURATION
        };
        String [] selectionArgs = new String[] {
                mobile,
                CallLog.Calls.OUTGOING_TYPE+""
        };

        // Selects only outgoing calls to exactly this number string, newest _id first.
        Cursor cursor =cr.query(CallLog.Calls.CONTENT_URI,projection,
                "number=? and type= ?",selectionArgs,
                "_id DESC");
        // Only the latest matching row is used. With no match, the static flag and talk time keep
        // their previous values.
        if (cursor.moveToNext()){
            long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));

            Log.i(TAG, "读取通话时长,时长="+duration);
            // Both branches store the duration; only the connected flag differs.
            if(duration>0){
                HykdApplication.setIsconn("1");
                HykdApplication.setThtime(duration);
            }else{
                HykdApplication.setIsconn("0");
                HykdApplication.setThtime(duration);
            }
        }
        cursor.close();
        // The result is always false, so callers must read HykdApplication for the outcome.
        return false;
    }

    /**
     * 打开卡管理
     */
    public static void openSelCard(Context ctx) {
        try {
            // On vivo devices, the SIM toolkit menu is opened by explicit component when it
            // resolves. Otherwise, or on other makers, the method falls through to the data
            // roaming settings screen.
            if(Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(ComponentName.unflattenFromString("com.android.stk/com.android.stk.VivoStkMainMenuActivity"));
                if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(intent);
                    return;
                }
            }
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);


        } catch (Exception e) {
            // Any failure to start either screen ends here with a toast and no rethrow.
            Toast.makeText(ctx, "检查到您手机没有安装防封读卡器，请安装后使用", Toast.LENGTH_LONG).show();
        }
    }
}
