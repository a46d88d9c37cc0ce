/*
 * Single-method callback that is handed a title string.
 */
package com.meldafen.hychatapp.common.callback;

public interface OnReceivedTitle {
  void onReceivedTitle(String title);
}
