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

  private View view7f09005f;

  private View view7f09005e;

  private View view7f09005d;

  @UiThread
  public MarkCustomerDialogFragment_ViewBinding(final MarkCustomerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.iavRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'iavRemark'", ItemAreaView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'markCustomerStop'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markCustomerStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_savewx, "method 'markCustomerSavewx'");
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markCustomerSavewx();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'markCustomerLabel'");
    view7f09005d = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.iavRemark = null;

    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
  }
}
