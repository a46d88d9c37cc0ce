/*
 * Connects CustomerFragment's bound fields and click methods to a source view, and clears them
 * again. The constructor finds each view by id. findRequiredView fails with the given description
 * when a view is missing or has the wrong type. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind nulls the fragment's fields and removes the listeners.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.widgets.SortView;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvCustomizedServiceView;

  private View ivSearchView;

  private View siFilterView;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sortView'", SortView.class);
    // One view serves both as the ivNew field and as the customizedService click target.
    view = Utils.findRequiredView(source, R.id.tv_customized_service, "field 'ivNew' and method 'customizedService'");
    target.ivNew = view;
    tvCustomizedServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customizedService();
      }
    });
    target.sortViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_sort_container, "field 'sortViewContainer'", ViewGroup.class);
    target.titleViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'titleViewContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'toSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.si_filter, "method 'showFilterPopWindow'");
    siFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterPopWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // unbind may run only once; after the target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortView = null;
    target.ivNew = null;
    target.sortViewContainer = null;
    target.titleViewContainer = null;

    // Removing the listeners means a later click cannot reach the fragment after unbind.
    tvCustomizedServiceView.setOnClickListener(null);
    tvCustomizedServiceView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    siFilterView.setOnClickListener(null);
    siFilterView = null;
  }
}
