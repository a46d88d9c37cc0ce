/*
 * Re-posts each progress report onto a Scheduler.Worker and calls the abstract progress method
 * there. The no-argument constructor uses a worker on the Android main thread, so progress can
 * update UI while the download runs elsewhere.
 */
package com.meldafen.hychatapp.common.callback;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class WorkerProgressListener implements ProgressListener {

  private Scheduler.Worker worker;

  public WorkerProgressListener() {
    this(AndroidSchedulers.mainThread().createWorker());
  }

  public WorkerProgressListener(Scheduler.Worker worker) {
    this.worker = worker;
  }

  @Override
  public void onProgress(final float rate, final long current, final long total) {
    // The arguments are final so this Runnable can capture them; each report becomes its own
    // scheduled task.
    worker.schedule(new Runnable() {
      @Override
      public void run() {
        progress(rate, current, total);
      }
    });
  }

  /**
   * 将下载进度，transform至指定线程
   */
  public abstract void progress(float rate, long current, long total);
}
