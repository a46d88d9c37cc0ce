/*
 * Lets callers start a search and reach the underlying text field.
 */
package com.meldafen.hychatapp.common.callback;

import android.widget.EditText;

public interface SearchView {
  /**
   * 按指定文本执行搜索
   */
  void toSearch(String text);

  EditText getEditText();
}
