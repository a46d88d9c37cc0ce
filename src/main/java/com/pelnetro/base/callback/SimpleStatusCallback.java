package com.pelnetro.base.callback;

/**
 * {@link StatusCallback}的一个默认实现
 *
 * @param <T> 对象类型
 * @see StatusCallbackWrapper
 */
public class SimpleStatusCallback<T> implements StatusCallback<T> {

  /**
   * Every method is empty; subclasses override only the callbacks they need.
   */
  @Override public void onSuccess(T t) {

  }

  @Override public void onFail(CharSequence msg, Throwable t) {

  }

  @Override public void onStart() {

  }

  @Override public void onComplete() {

  }

  @Override public void onCancel() {

  }
}
