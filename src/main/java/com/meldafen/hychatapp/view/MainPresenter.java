/*
 * Presenter for the main screen that checks the server for a newer app build, downloads a file
 * into a fixed folder on external storage, and looks up carrier data for a phone number prefix.
 * checkVersion posts the installed version name, parses the JSON reply with Gson and saves any
 * returned version record in MySettings. It calls back only when that record's verno is higher
 * than the installed version code. checkMobileOper and the download both hand their results to the
 * caller's callback or listener rather than to the view.
 */
package com.meldafen.hychatapp.view;

import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.exception.MobileException;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.common.callback.DownloadListener;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.Vsersionbean;
import com.meldafen.hychatapp.model.bean.WtSbGSDMobile;
import com.meldafen.hychatapp.model.bean.WtSbOemVersion;
import com.meldafen.hychatapp.utils.DownloadHelper;
import com.meldafen.hychatapp.utils.Xutils;

import io.reactivex.Single;

import java.io.File;

class MainPresenter extends LifecyclePresenter<MainActivity> {
    public void checkVersion(final StatusCallback<WtSbOemVersion> callback) {
        String url = "http://chatadmin.example/api/inner/getOemversion?versionName=" + AppUtils.getAppVersionName() + "&apptype=android";
        Xutils.post(url, null, new Xutils.GetDataCallback() {

            @Override
            public void success(String result) {
                Log.e("======", result);
                // A null parse result or a reply whose success flag is false stops here, and the
                // callback is not called.
                Vsersionbean vsersionbean = new Gson().fromJson(result, Vsersionbean.class);
                if (vsersionbean != null && vsersionbean.isSuccess()) {
                    WtSbOemVersion attach = vsersionbean.getAttach();
                    if (attach != null) {
                        // The record is saved before the comparison, so a successful reply updates
                        // settings even when no update is offered.
                        MySettings.setVersion(getContext(), attach);
                    }
                    int code = AppUtils.getAppVersionCode();
                    boolean haveNew = false;
                    if (attach != null) {
                        Long verno = attach.getVerno();
                        // A null verno means no update. Example: installed code 15 with verno 16
                        // sets haveNew, while verno 15 does not, because an equal number counts as
                        // current.
                        if (verno != null && code < verno) {
                            haveNew = true;
                        }
                    }
                    if (!haveNew) {
                        Single.error(new MobileException("已经是最新版"));
                    } else {
                        Single.just(attach);
                        // onSuccess runs only in this branch, so callers hear nothing when the app
                        // is already current or when the request fails.
                        callback.onSuccess(attach);
                    }
                }
            }


            @Override
            public void failed(String... defaultVal) {


            }
        });
    }

    public void download(String url, String fileName, DownloadListener<File> callback) {
        // An existing file with the same name is deleted first, so the download always writes to a
        // fresh target.
        String directory = Environment.getExternalStorageDirectory().getPath() + "/lianshangzhiren/";
        String filePath = directory + fileName;
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            FileUtils.delete(targetFile);
        }

        // The listener is attached before download() starts the transfer, so it can receive every
        // report.
        DownloadHelper downloadHelper = new DownloadHelper(getContext(), targetFile.getAbsolutePath(), url);
        downloadHelper.setListener(callback);
        downloadHelper.download();
    }

    public void checkMobileOper(String mobile,final StatusCallback<WtSbGSDMobile> statusCallback) {
        // Only the first seven characters are sent, and shorter input is sent whole. For example,
        // 13812345678 becomes 1381234, and 12345 stays 12345.
        String telmobile = mobile.substring(0, Math.min(7, mobile.length()));
        // The stream is bound to the presenter's DESTROY event, so it ends there. RxUtil.subscribe
        // passes the outcome to statusCallback and uses the given text as the failure message.
        Single observable = ApiEngine.createApiByCurrent(ApiService.class).getWtSbGSDMobilel(telmobile)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY));
        RxUtil.subscribe(observable,statusCallback,"手机验证失败");
    }
}
