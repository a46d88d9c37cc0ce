/*
 * Connects a MineFragment to its inflated layout. Two TextViews are looked up and written straight
 * into the fragment's fields, and nine views each get a debounced click listener that calls a
 * no-argument fragment method. Create it only after the view hierarchy exists. unbind() undoes all
 * of it by nulling the fragment's fields and removing every listener. Because unbind() clears
 * target first, a second call throws.
 */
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
  /**
   * The fragment whose fields are filled and whose methods the listeners call. unbind() sets it to
   * null, and its guard relies on that.
   */
  private MineFragment target;

  private View tvPolicyView;

  private View btnLogoutView;

  private View tvSettingsView;

  private View tvXgmmView;

  private View tvLxkfView;

  private View tvKhzyView;

  private View tvDlzxView;

  private View tvAccountManagerView;

  private View tvFyManagerView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup. Every value is also copied into its own field, so unbind() can still
    // reach the view after this local has been overwritten.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The quoted text names the field in that error.
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tvExpires'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The description string names the handler method and appears only in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'toCatPolicy'");
    tvPolicyView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until the main thread
    // runs the re-enable it posts after the first click. A double tap therefore triggers at most
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor parameter, not the field, so the captured reference is unaffected
        // when unbind() nulls this.target.
        target.toCatPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'toSettings'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xgmm, "method 'toXgmm'");
    tvXgmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toXgmm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "method 'toLxkf'");
    tvLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLxkf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_khzy, "method 'toKhzy'");
    tvKhzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKhzy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlzx, "method 'toDLManager'");
    tvDlzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDLManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manager, "method 'toAccountManager'");
    tvAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fy_manager, "method 'toFyManager'");
    tvFyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFyManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the cleanup means any later unbind() fails the check above.
    this.target = null;

    // Only these two are fragment fields. The listener views are held in this class's own fields.
    target.tvExpires = null;
    target.tvMobile = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds an
    // anonymous listener that points at the fragment.
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    tvXgmmView.setOnClickListener(null);
    tvXgmmView = null;
    tvLxkfView.setOnClickListener(null);
    tvLxkfView = null;
    tvKhzyView.setOnClickListener(null);
    tvKhzyView = null;
    tvDlzxView.setOnClickListener(null);
    tvDlzxView = null;
    tvAccountManagerView.setOnClickListener(null);
    tvAccountManagerView = null;
    tvFyManagerView.setOnClickListener(null);
    tvFyManagerView = null;
  }
}
