package com.meldafen.hychatapp.common.callback;

import android.view.KeyEvent;

/**
 * Uses the same arguments as Android's key-down callbacks, so they can be forwarded unchanged.
 */
public interface OnKeyDownListener {

  /**
   * @param keyCode 按键值
   * @param event 按键事件
   * @return true:拦截事件，false:放行事件
   */
  boolean onKeyDown(int keyCode, KeyEvent event);
}
