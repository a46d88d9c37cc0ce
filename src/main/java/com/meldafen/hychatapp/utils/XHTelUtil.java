/*
 * Sends signed GET requests to a telephony web service, each on its own background thread, through
 * UrlconnUtil.getWithoutJsonResp. Every request signs its query string with an MD5 of "&", the
 * query and the app key, and appends the result as the sign parameter. createZX only logs the
 * reply. startTel parses the reply with fastjson and, when it reports success, passes the returned
 * showno value to the caller's Handler.
 */
package com.meldafen.hychatapp.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldafen.hychatapp.model.JsonResp;

public class XHTelUtil {
    /**
     * Application credentials and server base shared by both requests; the key is used only inside
     * the signature and is never sent as a parameter.
     */
    final static String GCAPPID = "YOUR_APP_ID";
    final static String GCAPPKEY = "YOUR_APP_KEY";
    final static String GCHOST = "http://203.0.113.10";

    final static String TAG = "XHTelUtil";

            /**
             * 注册坐席
             * @param localnumber 本地电话号码
             */
            public static void createZX( final String localnumber){
                // The network call runs off the calling thread, so this method returns immediately
                // and reports nothing to its caller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The number is inserted without URL encoding, and the same string is
                            // both sent and signed, so the server sees exactly what was hashed.
                            String param = "act=seat&appid="+GCAPPID+"&bindNumber="+localnumber+"&op=create";
                            String url =GCHOST +"/webseat.php";
                            //请求服务器
                            JsonResp respdata = UrlconnUtil.getWithoutJsonResp(url, param + "&sign=" + MD5Util.md5("&" + param+GCAPPKEY));

                            Log.i(TAG, "hwhw3=" + respdata.success);
                            Log.i(TAG, "hwhw3 res.data=" + respdata.data);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            /**
             * 发起电话
             */
            public static void startTel(final String localnumber, final String custnumber, final Context context, final Handler mHandler){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The empty return_url and showno values are still part of the
                                // signed string, so their order and presence affect the sign.
                                String param = "act=callseat&appid="+GCAPPID+"&callnumber="+custnumber
                                        +"&mynumber="+localnumber+"&return_url=&showno=";

                                String url =GCHOST+"/webapi.php";
                                //请求服务器
                                JsonResp respdata = UrlconnUtil.getWithoutJsonResp(url, param + "&sign=" + MD5Util.md5("&" + param+GCAPPKEY));

                                Log.i(TAG, "hwhw3=" + respdata.success);
                                Log.i(TAG, "hwhw3 res.data=" + respdata.data);
                                // A missing body, invalid JSON or a missing code all throw here or
                                // on the next line, and the catch below only prints the trace, so
                                // the handler gets no message.
                                JSONObject json = JSON.parseObject(respdata.data);

                                int code = json.getInteger("code");
                                Log.i(TAG, "hwhw3 code=" + code);

                                // Only code 1 leads to a message; any other code ends the thread
                                // silently after logging.
                                if (code==1) {
                                    JSONObject datajson = json.getJSONObject("data");
                                    String showno = datajson.getString("showno");
                                    Log.i(TAG, "hwhw3 showno =" + showno);

                                    // The handler receives what=300 with msgcode set to showno and
                                    // msgaction "0"; sendMessage delivers it on the handler's own
                                    // thread, so mHandler must not be null.
                                    Message message =new Message();
                                    message.what=300;
                                    Bundle bundle =new Bundle();
                                    bundle.putString("msgcode", showno);
                                    bundle.putString("msgaction", "0");
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);

                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).start();


            }

}
