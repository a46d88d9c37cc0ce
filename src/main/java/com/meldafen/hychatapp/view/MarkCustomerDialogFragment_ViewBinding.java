/*
 * Connects MarkCustomerDialogFragment's layout to its view fields and click handlers. The
 * constructor looks up the tag layout and remark view, then attaches debounced listeners that call
 * the three button methods. It keeps each button view so unbind() can detach it later. unbind()
 * runs once per binding: it clears the fragment's view fields and the button listeners.
 */
package com.meldafen.hychatapp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.widgets.FlowTagLayout;
import com.meldafen.hychatapp.widgets.form.ItemAreaView;

public class MarkCustomerDialogFragment_ViewBinding implements Unbinder {
  private MarkCustomerDialogFragment target;

  private View btnStopView;

  private View btnSavewxView;

  private View btnSaveView;

  @UiThread
  public MarkCustomerDialogFragment_ViewBinding(final MarkCustomerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field, so a layout mismatch shows up at bind time.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.iavRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'iavRemark'", ItemAreaView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'markCustomerStop'");
    btnStopView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send two handler
    // messages before the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markCustomerStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_savewx, "method 'markCustomerSavewx'");
    btnSavewxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markCustomerSavewx();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'markCustomerLabel'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markCustomerLabel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkCustomerDialogFragment target = this.target;
    // A second unbind() fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.iavRemark = null;

    // Removing each listener breaks the link from the button views back to the fragment that the
    // anonymous listeners hold.
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnSavewxView.setOnClickListener(null);
    btnSavewxView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
