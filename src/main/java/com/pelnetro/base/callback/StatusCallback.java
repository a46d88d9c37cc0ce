package com.pelnetro.base.callback;

/**
 * 加载状态回调接口
 *
 * @param <T> 对象类型
 * @see StatusCallbackWrapper
 */
public interface StatusCallback<T> {

  /**
   * 加载成功回调
   *
   * @param t 详细数据
   */
  void onSuccess(T t);

  /**
   * 加载失败或者异常回调
   *
   * @param msg 错误消息
   * @param t 错误对象
   */
  void onFail(CharSequence msg, Throwable t);

  /**
   * 开始加载
   */
  void onStart();

  /**
   * 加载完成与否，加载成功或者失败均会被调用
   */
  void onComplete();

  /**
   * 取消加载
   */
  void onCancel();
}
