/*
 * Downloads a URL into filePath with OkHttp while showing a horizontal progress dialog and
 * forwarding each download event to an optional external listener. download() builds a Single that
 * fetches the response body, passes it through DownloadTransformer with a progress hook, and
 * subscribes the internal callback, keeping the Disposable. cancel() and isDownloading() both read
 * that Disposable. The callback creates the dialog on onStart, reuses it until dismissDialog
 * clears it, and deletes the file at filePath on failure or cancel. The external listener is read
 * when each event fires, so set it before calling download.
 */
package com.meldafen.hychatapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.utils.RxUtil;
import com.meldafen.hychatapp.common.callback.DownloadListener;
import com.meldafen.hychatapp.common.callback.DownloadTransformer;
import com.meldafen.hychatapp.common.callback.WorkerProgressListener;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {
  private Disposable disposable;
  private String url;
  private String filePath;
  private Context context;
  private ProgressDialog horizontalProgressDialog;
  private DownloadListener listener;


  public DownloadHelper(Context context, String filePath, String url) {
    this.context = context;
    this.url = url;
    this.filePath = filePath;
  }

  public void setListener(DownloadListener listener) {
    this.listener = listener;
  }

  /**
   * Internal listener handed to RxUtil.subscribe; every method first forwards to the external
   * listener, if set, and then updates the dialog, toast or file.
   */
  DownloadListener<File> callback = new DownloadListener<File>() {
    @Override
    public void onStart() {
      if (listener != null) {
        listener.onStart();
      }
      // The dialog is built only when none exists, and dismissDialog nulls it, so each new
      // download gets a fresh dialog.
      if (horizontalProgressDialog == null) {
        horizontalProgressDialog = new ProgressDialog(context);
        horizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        horizontalProgressDialog.setCancelable(false);
        // In ProgressDialog's format %1d is the current value and %2d the maximum, so the text
        // shows the maximum before the current percentage.
        horizontalProgressDialog.setProgressNumberFormat("%2d/%1d");
        horizontalProgressDialog.setTitle("正在下载:" + new File(filePath).getName());
        horizontalProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Dismisses the dialog and disposes the subscription, the same path as calling
                    // cancel() directly.
                    cancel();
                  }
                });
      }
      horizontalProgressDialog.show();
    }

    @Override
    public void onProgress(float progress, long bytesRead, long contentLength) {
      if (listener != null) {
        listener.onProgress(progress, bytesRead, contentLength);
      }
      //百分比
      setProgress(Math.round(progress * 100));
    }

    @Override
    public void onSuccess(File file) {
      if (listener != null) {
        listener.onSuccess(file);
      }
      ToastUtils.showLong("文件下载完成,路径:" + file.getAbsolutePath());
    }

    @Override
    public void onFail(CharSequence msg, Throwable e) {
      if (listener != null) {
        listener.onFail(msg, e);
      }
      // Removes whatever was written to filePath so a failed download leaves no partial file
      // behind.
      FileUtils.delete(filePath);
      ToastUtils.showLong(msg);
    }

    @Override
    public void onComplete() {
      if (listener != null) {
        listener.onComplete();
      }
      // The dialog is dismissed here, not in onSuccess.
      dismissDialog();
    }

    @Override
    public void onCancel() {
      if (listener != null) {
        listener.onCancel();
      }
      FileUtils.delete(filePath);
      dismissDialog();
    }
  };

  public void download() {
    Single<File> single = Single.fromCallable(new Callable<ResponseBody>() {
      @Override
      public ResponseBody call() throws Exception {
        // A new client is built for every download call.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().get().url(url).build();
        Call call = client.newCall(request);
        // execute() blocks, which is why it runs inside fromCallable rather than on the calling
        // thread.
        Response response = call.execute();
        // An error status fails the download, so its page is never saved as the file.
        if (!response.isSuccessful()) {
          response.close();
          throw new IOException("HTTP " + response.code());
        }
        // The body is handed on unread, together with filePath, to DownloadTransformer.
        return response.body();
      }
    }).compose(new DownloadTransformer(filePath, new WorkerProgressListener() {
          @Override
          public void progress(float progress, long bytesRead, long contentLength) {
            // Progress from the transformer goes through the same callback, so the dialog and the
            // external listener both see it.
            callback.onProgress(progress, bytesRead, contentLength);
          }
        }))
            .compose(RxUtil.applyIoAndMain());
    // The Disposable is kept so cancel() can stop the download and isDownloading() can report on
    // it.
    disposable = RxUtil.subscribe(single, callback, "下载文件失败~");
  }

  public void cancel() {
    dismissDialog();
    // The null check and isDisposed check make repeated cancel calls no-ops; nulling the field
    // makes isDownloading return false afterwards.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
  }

  public boolean isDownloading() {
    return disposable != null && !disposable.isDisposed();
  }

  public void setProgress(int progress) {
    // Calls made before onStart or after dismissal are ignored.
    if (horizontalProgressDialog != null) {
      horizontalProgressDialog.setProgress(progress);
    }
  }

  private void dismissDialog() {
    if (horizontalProgressDialog != null) {
      horizontalProgressDialog.dismiss();
      horizontalProgressDialog = null;
    }
  }

}
