/*
 * Connects DLManagerActivity's annotated fields and click methods to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the source. Every lookup is required, so a missing id or a view of the wrong type fails during
 * binding instead of later.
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

public class DLManagerActivity_ViewBinding implements Unbinder {
  private DLManagerActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View tvAllotView;

  private View tvActivateView;

  @UiThread
  public DLManagerActivity_ViewBinding(DLManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLManagerActivity_ViewBinding(final DLManagerActivity target, View source) {
    this.target = target;

    View view;
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.tvHave = Utils.findRequiredViewAsType(source, R.id.tv_have, "field 'tvHave'", TextView.class);
    target.tvWJH = Utils.findRequiredViewAsType(source, R.id.tv_wjh, "field 'tvWJH'", TextView.class);
    target.tvYJH = Utils.findRequiredViewAsType(source, R.id.tv_yjh, "field 'tvYJH'", TextView.class);
    target.tvKHB = Utils.findRequiredViewAsType(source, R.id.tv_khb, "field 'tvKHB'", TextView.class);
    target.tvKZZoem = Utils.findRequiredViewAsType(source, R.id.tv_kzzoem, "field 'tvKZZoem'", TextView.class);
    target.tvKJHDl = Utils.findRequiredViewAsType(source, R.id.tv_kjhdl, "field 'tvKJHDl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allot, "method 'allotAccount'");
    tvAllotView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allotAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate, "method 'activateAccount'");
    tvActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DLManagerActivity target = this.target;
    // A second unbind throws. Setting target to null right after this check is what makes the
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.tvHave = null;
    target.tvWJH = null;
    target.tvYJH = null;
    target.tvKHB = null;
    target.tvKZZoem = null;
    target.tvKJHDl = null;

    // The listeners are removed so these views no longer reach the activity through their
    // callbacks.
    tvAllotView.setOnClickListener(null);
    tvAllotView = null;
    tvActivateView.setOnClickListener(null);
    tvActivateView = null;
  }
}
