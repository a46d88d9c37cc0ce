/*
 * Sets SearchProxyActivity's etCondition by id and makes clicks on tv_cancel call close. unbind
 * clears the field and removes the click listener. The single-argument constructor uses the
 * window's decor view as the root for these lookups.
 */
package com.meldafen.hychatapp.view.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class SearchProxyActivity_ViewBinding implements Unbinder {
  private SearchProxyActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View cancelView;

  @UiThread
  public SearchProxyActivity_ViewBinding(SearchProxyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProxyActivity_ViewBinding(final SearchProxyActivity target, View source) {
    this.target = target;

    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    cancelView = view;
    // Clicks reach close through ButterKnife's DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProxyActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
