package com.meldafen.hychatapp.common.callback;

/**
 * Takes a CharSequence, so editable input text can be passed without conversion.
 */
public interface OnConditionChangeListener {
    /**
     * 搜索条件改变
     *
     * @param text 搜索条件
     */
    void onTextChanged(CharSequence text);
}
