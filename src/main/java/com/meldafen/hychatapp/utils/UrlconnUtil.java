/*
 * Wraps HttpURLConnection for form-encoded POST and query-string GET requests and returns the
 * outcome as a JsonResp. The public post/get methods encode a parameter map with encodeParam, call
 * a private executor and turn exceptions into failure responses. The executors build the
 * connection, apply the shared timeouts, read the body and either parse it with Gson into a
 * JsonResp or, in getWithoutJsonResp, store the raw text in its data field. Each connection is
 * disconnected in a finally block, so no connection outlives its call.
 */
package com.meldafen.hychatapp.utils;

import android.util.Log;

import com.meldafen.hychatapp.model.JsonResp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UrlconnUtil {
    
    /**
     * Both limits are in milliseconds, so 120*1000 gives two minutes to connect and two minutes
     * for each read before an IOException is thrown.
     */
    private static void setTimeout(HttpURLConnection connection){
        connection.setConnectTimeout(120*1000);
        connection.setReadTimeout(120*1000);
    }

    /**
     * Convenience overload that turns the map into an encoded body with encodeParam before the
     * string overload sends it.
     */
    public static JsonResp post(String url, Map<String, Object> param){
        return post(url, encodeParam(param));
    }
    
    /**
     * Transport failures (IOException) and every other exception, including errors while parsing
     * the body, are caught here and returned as a failure JsonResp, so callers never see an
     * exception from this method.
     */
    public static JsonResp post(String url,String urlParameters){
        try {
            return executePost(url,urlParameters);
        } catch (IOException e) {
            return new JsonResp(false,true,"通讯异常("+ e.getMessage() +")。");
        }catch (Exception e) {
            return new JsonResp(false,true,"未知异常("+ e.getMessage() +")。");
        }
    }
    
    /**
     * Same as the POST overload but the encoded parameters go into the URL query string.
     */
    public static JsonResp get(String url, Map<String, Object> param){
        return get(url, encodeParam(param));
    }
    
    /**
     * Mirrors the POST version's error handling, with executeGet doing the work.
     */
    public static JsonResp get(String url,String urlParameters){
        try {
            return executeGet(url,urlParameters);
        } catch (IOException e) {
            return new JsonResp(false,true,"通讯异常("+ e.getMessage() +")。");
        }catch (Exception e) {
            return new JsonResp(false,true,"未知异常("+ e.getMessage() +")。");
        }
    }
    
    /**
     * A null map yields an empty string rather than null, which matters because executePost cannot
     * take null.
     */
    public static String encodeParam(Map<String, Object> param){
        if(param == null)
            return "";
        StringBuilder urlParameters = new StringBuilder();
        Object val;
        // Only values are URL-encoded, not keys; pairs follow the map's iteration order, e.g.
        // {a:"x y", b:null} gives "a=x+y&b=" because URLEncoder writes a space as '+' and null
        // becomes empty.
        for (String key : param.keySet()) {
            val = param.get(key);
            if (urlParameters.length() != 0) {
                urlParameters.append("&");
            }
            try {
                urlParameters.append(key + "=" + (val == null ? "" : URLEncoder.encode(val.toString(), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                Log.e(UrlconnUtil.class.getName(), "utf-8 is not supported.", e);
            }
        }
        return urlParameters.toString();
    }
    
    //urlParameters  不可以为 null  post时使用会出错 
    private static JsonResp executePost(String targetURL, String urlParameters) throws IOException{
        // Sends urlParameters as the request body and parses the reply, letting IOException escape
        // to post(), which converts it.
        HttpURLConnection connection = null;
        try {
            Log.d(UrlconnUtil.class.getName(), "targetURL="+targetURL);
            Log.d(UrlconnUtil.class.getName(), "urlParameters="+urlParameters);
            
            //Create connection
            URL url = new URL(targetURL);
            connection = (HttpURLConnection) url.openConnection();
            setTimeout(connection);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // The length is the UTF-8 byte count, not the char count, so it matches the bytes
            // written below even for non-ASCII text.
            connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.getBytes("UTF-8").length));
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // Output must be enabled before getOutputStream is called, or the body cannot be
            // written.
            connection.setDoOutput(true);

            //Send request
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(urlParameters.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            //Get Response
            int responseCode = connection.getResponseCode();
            Log.d(UrlconnUtil.class.getName(), "response,code="+responseCode);
            // Error statuses return a failure without reading the body, so no error stream is
            // consumed.
            if(responseCode >= 400)
                return new JsonResp(false, "服务端错误(status="+responseCode+")");

            InputStream is = connection.getInputStream();
            String responseMsg = IOUtil.read(is);
            is.close();

            Log.d(UrlconnUtil.class.getName(), "response,text="+responseMsg);
            // The whole body must be a JSON object matching JsonResp; a parse failure reaches
            // post() as a non-IO exception.
            JsonResp res =  GsonUtil.create().fromJson(responseMsg, JsonResp.class);
            Log.d(UrlconnUtil.class.getName(), "hwhwresponse,text="+res.success);

            return res;
        } finally {
            // Runs on every path, including early returns and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Same flow as executePost, but the parameters are appended to the URL and no body is sent.
     */
    private static JsonResp executeGet(String targetURL, String urlParameters) throws IOException{
        HttpURLConnection connection = null;
        try {
            Log.d(UrlconnUtil.class.getName(), "targetURL="+targetURL);
            Log.d(UrlconnUtil.class.getName(), "urlParameters="+urlParameters);

            //Create connection
            if(targetURL.indexOf('?') < 0)
                targetURL += "?";
            else
                targetURL += "&";
            // The separator chosen above keeps an existing query intact: "host/p" plus "a=1"
            // becomes "host/p?a=1", while "host/p?x=2" becomes "host/p?x=2&a=1".
            URL url = new URL(targetURL + urlParameters);
            Log.d("UrlconnUtil--allURL", url.toString());
            connection = (HttpURLConnection) url.openConnection();
            setTimeout(connection);
            connection.setRequestMethod("GET");

            connection.setUseCaches(false);

            //Get Response
            int responseCode = connection.getResponseCode();
            Log.d(UrlconnUtil.class.getName(), "response,code="+responseCode);
            if(responseCode >= 400)
                return new JsonResp(false, "服务端错误(status="+responseCode+")");

            InputStream is = connection.getInputStream();
            String responseMsg = IOUtil.read(is);
            is.close();

            Log.d(UrlconnUtil.class.getName(), "response,text="+responseMsg);
            JsonResp res =  GsonUtil.create().fromJson(responseMsg, JsonResp.class);
            Log.d(UrlconnUtil.class.getName(), "hwhwresponse,text="+res.success);

            return res;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Public entry for executeGetNew, which handles its own exceptions.
     */
    public static JsonResp getnew(String targetURL, String urlParameters) {
        return executeGetNew(targetURL, urlParameters);
    }

    /**
     * Unlike executeGet, it treats only status 200 as success and catches all exceptions itself
     * instead of relying on a caller.
     */
    private static JsonResp executeGetNew(String targetURL, String urlParameters)  {
        HttpURLConnection connection = null;
        ByteArrayOutputStream bos = null;
        try {
            Log.d(UrlconnUtil.class.getName(), "targetURL="+targetURL);
            Log.d(UrlconnUtil.class.getName(), "urlParameters="+urlParameters);

            //Create connection
            if(targetURL.indexOf('?') < 0)
                targetURL += "?";
            else
                targetURL += "&";
            // Trimming strips surrounding whitespace from the joined URL before it is parsed.
            URL url = new URL((targetURL + urlParameters).trim());
            Log.d("UrlconnUtil--allURL", url.toString());
            connection = (HttpURLConnection) url.openConnection();
            setTimeout(connection);

            //Get Response
            int responseCode = connection.getResponseCode();

            Log.d(UrlconnUtil.class.getName(), "response,code=" + responseCode);
            // Any other status, including other 2xx and 3xx codes, is reported as a failure
            // without reading the body.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                InputStream is = connection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte buf[] = new byte[1024];
                int len;

                while (-1 != (len = is.read(buf))) {

                    bos.write(buf, 0, len);
                    bos.flush();

                }

                // The bytes are decoded once at the end, so a multi-byte UTF-8 character split
                // across two 1024-byte reads still decodes correctly.
                String responseMsg = bos.toString("utf-8");

                Log.d(UrlconnUtil.class.getName(), "response,text=" + responseMsg);
                JsonResp res = GsonUtil.create().fromJson(responseMsg, JsonResp.class);
                Log.d(UrlconnUtil.class.getName(), "hwhwresponse,text=" + res.success);

                return res;
            } else
                return new JsonResp(false, true, "未知异");
        } catch (Exception e) {

            // Covers URL, network and JSON parsing errors alike and reports the message in the
            // returned failure.
            Log.d(UrlconnUtil.class.getName(), "response err="+e.getMessage());
            return new JsonResp(false, true, "未知异常("+e.getMessage()+")。");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if(bos != null){
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.d(UrlconnUtil.class.getName(), "response err="+e.getMessage());
                    return new JsonResp(false, true, "未知异常("+e.getMessage()+")。");
                }
            }
        }
    }

    /**
     * Same request and reading steps as executeGetNew, but the body is not parsed; it is returned
     * as text in data, for replies that are not in JsonResp form.
     */
    public static JsonResp getWithoutJsonResp(String targetURL, String urlParameters) {
        HttpURLConnection connection = null;
        ByteArrayOutputStream bos = null;
        try {
            Log.d(UrlconnUtil.class.getName(), "targetURL=" + targetURL);
            Log.d(UrlconnUtil.class.getName(), "urlParameters=" + urlParameters);

            //Create connection
            if (targetURL.indexOf('?') < 0)
                targetURL += "?";
            else
                targetURL += "&";
            URL url = new URL((targetURL + urlParameters).trim());
            Log.d("UrlconnUtil--allURL", url.toString());
            connection = (HttpURLConnection) url.openConnection();
            setTimeout(connection);

            //Get Response
            int responseCode = connection.getResponseCode();

            Log.d(UrlconnUtil.class.getName(), "response,code=" + responseCode);
            if (HttpURLConnection.HTTP_OK == responseCode) {
                InputStream is = connection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte buf[] = new byte[1024];
                int len;

                while (-1 != (len = is.read(buf))) {

                    bos.write(buf, 0, len);
                    bos.flush();

                }

                String responseMsg = bos.toString("utf-8");

                Log.d(UrlconnUtil.class.getName(), "response,text=" + responseMsg);
                // Success here means only that status 200 was received; the caller must interpret
                // the text in data.
                JsonResp res = new JsonResp(true, false, "成功");
                res.data= responseMsg;
                Log.d(UrlconnUtil.class.getName(), "hwhwresponse,text=" + res.success);

                return res;
            } else
                return new JsonResp(false, true, "未知异");
        } catch (IOException e) {

            // Only IOException is converted here; any runtime exception, such as from a null URL,
            // propagates to the caller.
            Log.d(UrlconnUtil.class.getName(), "response err=" + e.getMessage());
            return new JsonResp(false, true, "未知异常(" + e.getMessage() + ")。");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.d(UrlconnUtil.class.getName(), "response err=" + e.getMessage());
                    return new JsonResp(false, true, "未知异常(" + e.getMessage() + ")。");
                }
            }
        }
    }

}
