package com.pelnetro.base.callback;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * {@link StatusCallback}的Wrapper类，在指定的Scheduler上分发回调
 *
 * @param <T> 对象类型
 */
public class StatusCallbackWrapper<T> implements StatusCallback<T> {

  private StatusCallback<T> realCallback;

  private Scheduler.Worker worker;

  public StatusCallbackWrapper(@NonNull StatusCallback<T> callback) {
    // Trampoline runs each callback on the calling thread, queued after any task already running
    // there.
    this(callback, Schedulers.trampoline());
  }

  public StatusCallbackWrapper(@NonNull StatusCallback<T> callback, Scheduler scheduler) {
    // One worker per wrapper, so callbacks run one at a time in the order they were called.
    this(callback, scheduler.createWorker());
  }

  public StatusCallbackWrapper(@NonNull StatusCallback<T> realCallback, Scheduler.Worker worker) {
    this.realCallback = realCallback;
    this.worker = worker;
  }

  @Override public void onStart() {
    // Only onStart checks for null; the other callbacks need both a worker and a callback present.
    if (worker != null) {
      worker.schedule(new Runnable() {
        @Override public void run() {
          if (realCallback != null) {
            realCallback.onStart();
          }
        }
      });
    }
  }

  @Override public void onSuccess(final T t) {
    // The arguments are final so the task can capture them; the real callback runs when the worker
    // executes it, possibly later on another thread.
    worker.schedule(new Runnable() {
      @Override public void run() {
        realCallback.onSuccess(t);
      }
    });
  }

  @Override public void onFail(final CharSequence msg, final Throwable t) {
    worker.schedule(new Runnable() {
      @Override public void run() {
        realCallback.onFail(msg, t);
      }
    });
  }

  @Override public void onComplete() {
    worker.schedule(new Runnable() {
      @Override public void run() {
        realCallback.onComplete();
      }
    });
  }

  @Override public void onCancel() {
    worker.schedule(new Runnable() {
      @Override public void run() {
        realCallback.onCancel();
      }
    });
  }
}
