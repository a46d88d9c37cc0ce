/*
 * Connects four views of the fragment's layout to its click methods and keeps each view so that
 * unbind can detach them. The constructor looks up every view by id and fails when one is absent.
 * Unbind clears the listeners and references and may run only once.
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

public class CustomizedFragment_ViewBinding implements Unbinder {
  private CustomizedFragment target;

  private View siAreaView;

  private View siBusinessDistrictView;

  private View siAdvancedOptionsView;

  private View btnCustomizedServiceView;

  @UiThread
  public CustomizedFragment_ViewBinding(final CustomizedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.si_area, "method 'filterArea'");
    siAreaView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, so a double tap
    // won't open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView before the call, throwing if the bound view has
        // another type.
        target.filterArea(Utils.castParam(p0, "doClick", 0, "filterArea", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.si_business_district, "method 'filterBusinessDistrict'");
    siBusinessDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterBusinessDistrict(Utils.castParam(p0, "doClick", 0, "filterBusinessDistrict", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.si_advanced_options, "method 'filterAdvancedOptions'");
    siAdvancedOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the raw view since filterAdvancedOptions takes any View.
        target.filterAdvancedOptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customized_service, "method 'customizedService'");
    btnCustomizedServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customizedService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    siAreaView.setOnClickListener(null);
    siAreaView = null;
    siBusinessDistrictView.setOnClickListener(null);
    siBusinessDistrictView = null;
    siAdvancedOptionsView.setOnClickListener(null);
    siAdvancedOptionsView = null;
    btnCustomizedServiceView.setOnClickListener(null);
    btnCustomizedServiceView = null;
  }
}
