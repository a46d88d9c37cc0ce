/*
 * Connects AccountManagerActivity's annotated view fields and the tv_activate click to views under
 * a root view, and undoes this in unbind. The one-argument constructor uses the window's decor
 * view as that root. Every lookup is required, so a layout missing any of these ids fails during
 * binding with a message naming the field or method.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  private View tvActivateView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.tvHave = Utils.findRequiredViewAsType(source, R.id.tv_have, "field 'tvHave'", TextView.class);
    target.tvWJH = Utils.findRequiredViewAsType(source, R.id.tv_wjh, "field 'tvWJH'", TextView.class);
    target.tvYJH = Utils.findRequiredViewAsType(source, R.id.tv_yjh, "field 'tvYJH'", TextView.class);
    target.tvKHB = Utils.findRequiredViewAsType(source, R.id.tv_khb, "field 'tvKHB'", TextView.class);
    target.tvKZZoem = Utils.findRequiredViewAsType(source, R.id.tv_kzzoem, "field 'tvKZZoem'", TextView.class);
    target.tvKJHDl = Utils.findRequiredViewAsType(source, R.id.tv_kjhdl, "field 'tvKJHDl'", TextView.class);
    tvActivateView = Utils.findRequiredView(source, R.id.tv_activate, "method 'activateAccount'");
    // Clicks go through a debouncing listener before calling activateAccount, so rapid repeat taps
    // do not open several dialogs.
    tvActivateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // target is cleared right after this check, so a second unbind always reaches it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.tvHave = null;
    target.tvWJH = null;
    target.tvYJH = null;
    target.tvKHB = null;
    target.tvKZZoem = null;
    target.tvKJHDl = null;

    // Removing the listener drops its reference to the activity along with the field references
    // above.
    tvActivateView.setOnClickListener(null);
    tvActivateView = null;
  }
}
