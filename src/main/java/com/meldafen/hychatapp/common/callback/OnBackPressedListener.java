/*
 * Callback contract for back-button handling; the boolean reports interception.
 */
package com.meldafen.hychatapp.common.callback;

public interface OnBackPressedListener {

    /**
     * 是否拦截返回事件。
     */
    boolean onBackPressed();
}
