package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

/**
 * Holds every view that got a click listener so unbind() can detach each one.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f0901d5;

  private View view7f09005a;

  private View view7f0901dd;

  private View view7f0901fa;

  private View view7f0901ce;

  private View view7f0901c9;

  private View view7f0901c3;

  private View view7f0901b6;

  private View view7f0901c5;

  /**
   * Must run on the main thread, since it touches views; the target's fields and listeners are set
   * up here.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired* call throws if the id is missing from the inflated layout or has the
    // wrong type, so every id here must exist in the fragment's layout.
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tvExpires'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'toCatPolicy'");
    view7f0901d5 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'toSettings'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xgmm, "method 'toXgmm'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toXgmm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "method 'toLxkf'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLxkf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_khzy, "method 'toKhzy'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKhzy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlzx, "method 'toDLManager'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDLManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manager, "method 'toAccountManager'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fy_manager, "method 'toFyManager'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFyManager();
      }
    });
  }

  /**
   * Can be called only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so a repeated unbind fails fast instead of
    // half-clearing again.
    this.target = null;

    target.tvExpires = null;
    target.tvMobile = null;

    // Listeners are removed as well as the references, so a click after unbind cannot call back
    // into a released fragment.
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
