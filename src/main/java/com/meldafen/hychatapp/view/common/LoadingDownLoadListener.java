/*
 * Shows download progress in a horizontal ProgressDialog. onStart creates the dialog the first
 * time and shows it, and onProgress turns a fraction into a percentage. onComplete and onCancel
 * dismiss the dialog and drop it, while onFail shows the message as a long toast. The class is
 * abstract, so it is used through a subclass.
 */
package com.meldafen.hychatapp.view.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.callback.Cancelable;
import com.meldafen.hychatapp.common.callback.DownloadListener;

public abstract class LoadingDownLoadListener<T>  implements DownloadListener<T> {
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * When this is null, the dialog gets no cancel button.
     */
    private Cancelable cancelable;
    public LoadingDownLoadListener(Context context) {
        this(context,null);
    }

    public LoadingDownLoadListener(Context context, Cancelable cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    public void onStart() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Back presses and outside touches cannot close the dialog, so it closes only through
            // the cancel button or dismissDialog.
            progressDialog.setCancelable(false);
            progressDialog.setTitle("下载中");
            if(cancelable != null){
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        cancelable.cancel();
                    }
                });
            }
        }
        progressDialog.show();
    }

    @Override
    public void onProgress(float percent, long total, long current) {
        if(progressDialog != null){
            // percent is a fraction: 0.456 × 100 rounds to 46.
            progressDialog.setProgress(Math.round(percent*100));
        }
    }

    @Override
    public void onFail(CharSequence message, Throwable e) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    private void dismissDialog() {
        if(progressDialog != null){
            progressDialog.dismiss();
            // Clearing the reference makes the next onStart build a new dialog.
            progressDialog = null;
        }
    }
}
