package com.pelnetro.base.callback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 加载时显示进度对话框的{@link StatusCallback}
 *
 * @param <T> 对象类型
 */
public abstract class LoadingStatusCallback<T> implements StatusCallback<T> {

  private Context context;

  private String msg;

  private Cancelable cancelable;

  private ProgressDialog progressDialog;

  /**
   * When false, onStart shows no dialog and dismissProgress has nothing to close.
   */
  boolean showdialog = true;

  /**
   * cancelable may be null; cancelling the dialog then only closes it.
   */
  public LoadingStatusCallback(Context context, String msg, Cancelable cancelable) {
    this.context = context;
    this.msg = msg;
    this.cancelable = cancelable;
  }

  public LoadingStatusCallback(Context context, String msg, Cancelable cancelable, boolean showdialog) {
    this.cancelable = cancelable;
    this.context = context;
    this.msg = msg;
    this.showdialog = showdialog;
  }

  public LoadingStatusCallback(Context context) {
    this(context, "加载中");
  }

  public LoadingStatusCallback(Context context, String msg) {
    this(context, msg, null);
  }

  public LoadingStatusCallback(Context context, String msg, boolean showdialog) {
    this(context, msg, null, showdialog);
  }

  public void setCancelable(Cancelable cancelable) {
    this.cancelable = cancelable;
  }

  @Override public void onStart() {
    if (showdialog) {
      showProgress(msg);
    }
  }

  @Override public void onComplete() {
    dismissProgress();
  }

  @Override public void onCancel() {
    dismissProgress();
  }

  public void showProgress(CharSequence message) {
    // This dialog is not cancelable by the user, so the listener runs only when cancel() is called
    // on the dialog.
    showProgress(message, false, new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Forwards the dialog's cancel to the Cancelable, skipped when none is set or it is
        // already canceled.
        if (LoadingStatusCallback.this.cancelable != null
            && !LoadingStatusCallback.this.cancelable.isCanceled())
          LoadingStatusCallback.this.cancelable.cancel();
      }
    });
  }

  public void showProgress(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    // Each call creates a new dialog and keeps only the latest, so dismissProgress closes only the
    // most recent one. context must be able to show a window, such as an Activity.
    progressDialog = new ProgressDialog( context);
    progressDialog.setMessage(message);

    progressDialog.setCancelable(cancelable);

    progressDialog.setOnCancelListener(cancelListener);

    progressDialog.show();
  }

  /**
   * Does nothing when no dialog was shown or it is already closed, so onComplete and onCancel may
   * both call it.
   */
  public void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Null until showProgress first runs.
   */
  public Dialog getDialog() {
    return this.progressDialog;
  }
}
