/*
 * Looks up FyManagerActivity's required views, stores them in its fields and routes the activate
 * button's clicks to activateAccount; unbind clears all of it again.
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

import com.google.android.material.tabs.TabLayout;
import com.meldafen.hychatapp.R;

public class FyManagerActivity_ViewBinding implements Unbinder {
  private FyManagerActivity target;

  private View tvActivate;

  @UiThread
  public FyManagerActivity_ViewBinding(FyManagerActivity target) {
    // Lookups run under the window's decor view, so the activity's layout must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FyManagerActivity_ViewBinding(final FyManagerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.typeMainTab = Utils.findRequiredViewAsType(source, R.id.myBbTabLayout, "field 'typeMainTab'", TabLayout.class);
    target.tvHave = Utils.findRequiredViewAsType(source, R.id.tv_have, "field 'tvHave'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_activate, "method 'activateAccount'");
    tvActivate = view;
    // The debouncing listener drops a click that arrives right after a handled one, so a quick
    // double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FyManagerActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as spent before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.typeMainTab = null;
    target.tvHave = null;

    tvActivate.setOnClickListener(null);
    tvActivate = null;
  }
}
