package com.pelnetro.base.callback;

/**
 * 可取消的
 */
public interface Cancelable {

  /**
   * LoadingStatusCallback calls cancel only when this returns false.
   */
  boolean isCanceled();

  void cancel();
}
