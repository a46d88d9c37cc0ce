package com.pelnetro.base;

import android.app.Application;

import com.pelnetro.base.exception.MobileException;
import com.pelnetro.base.utils.ActivityManager;

/**
 * Application基类
 * 目前无额外处理：将Application子类自身与Application绑定起来
 */
public abstract class BaseApplication extends Application {

  private static BaseApplication sApp;

  @Override
  public void onCreate() {
    super.onCreate();
    sApp = this;
  }

  /**
   * Throws until onCreate has run, which happens when the running Application does not extend this
   * class.
   */
  public static BaseApplication get() {
    if (sApp == null) {
      throw new RuntimeException(new MobileException("所使用的Application尚未继承BaseApplication"));
    }
    return sApp;
  }

  /**
   * Finishes every activity tracked by ActivityManager, then ends this process.
   */
  public void exit() {
    ActivityManager.getInstance().finishAllActivity();
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }
}
