package com.meldafen.hychatapp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.LoginResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 录音上传: after a call, the newest recording of that number goes to the admin server.
 */
public class LYUtil {
    private static final String TAG = "LYUtil";

    /**
     * Does nothing while recording is off in the settings. Otherwise, off the main thread, the
     * newest file whose name holds the number, in the public "Recordings" folder or the app's
     * files dir, is sent as a multipart POST with the fields accessToken, mobile, owner and
     * currusername (both the logged-in account) and file.
     */
    public static void startUpload(final Context ctx, final String mobile) {
        if (!MySettings.isRecord(ctx) || TextUtils.isEmpty(mobile)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = findRecord(mobile, Environment.getExternalStoragePublicDirectory("Recordings"), ctx.getFilesDir());
                    if (file == null) {
                        Log.i(TAG, "no recording for " + mobile);
                        return;
                    }
                    LoginResult loginResult = MySettings.getLoginResult(ctx);
                    String owner = loginResult == null || loginResult.username == null ? "" : loginResult.username;
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("accessToken", TkzAdminHttpUtil.getInstance().getTokenWithoutRemote("18999999999"))
                            .addFormDataPart("mobile", mobile)
                            .addFormDataPart("owner", owner)
                            .addFormDataPart("currusername", owner)
                            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                            .build();
                    Request request = new Request.Builder().url("http://admin-server.example/api/inner/uploadRecording").post(body).build();
                    Response response = new OkHttpClient().newCall(request).execute();
                    Log.i(TAG, "upload " + file.getName() + ": " + response.body().string());
                    response.close();
                } catch (Exception e) {
                    Log.i(TAG, "upload failed: " + e);
                }
            }
        }).start();
    }

    private static File findRecord(String mobile, File... dirs) {
        File newest = null;
        for (File dir : dirs) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isFile() && f.getName().contains(mobile) && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
