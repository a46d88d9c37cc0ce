/*
 * Connects SettingsActivity to its layout: each bound field is found by view id, checked against
 * its declared widget type and assigned directly to the activity's package-private field. unbind
 * clears those fields again. Binding has to happen after the layout is set, since every lookup is
 * marked as required.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.widgets.form.ItemEditView;
import com.meldafen.hychatapp.widgets.form.ItemOptionView;
import com.meldafen.hychatapp.widgets.form.ItemSwitcherView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so the whole content hierarchy of the
    // activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error that the required lookup throws when the id
    // is absent or the view has a different type.
    target.ievMobile = Utils.findRequiredViewAsType(source, R.id.iev_mobile, "field 'ievMobile'", ItemEditView.class);
    target.ievMobile2 = Utils.findRequiredViewAsType(source, R.id.iev_mobile2, "field 'ievMobile2'", ItemEditView.class);
    target.ievInterval = Utils.findRequiredViewAsType(source, R.id.iev_interval, "field 'ievInterval'", ItemEditView.class);
    target.isvXhPreventRemark = Utils.findRequiredViewAsType(source, R.id.isv_xh_prevent_remark, "field 'isvXhPreventRemark'", ItemSwitcherView.class);
    target.ievXhSeq = Utils.findRequiredViewAsType(source, R.id.iev_xh_seq, "field 'ievXhSeq'", ItemEditView.class);
    target.isvXhPreventRemarkMulti = Utils.findRequiredViewAsType(source, R.id.isv_xh_prevent_remark_multi, "field 'isvXhPreventRemarkMulti'", ItemSwitcherView.class);
    target.ievXhSeqBegin = Utils.findRequiredViewAsType(source, R.id.iev_xh_seq_begin, "field 'ievXhSeqBegin'", ItemEditView.class);
    target.ievXhSeqEnd = Utils.findRequiredViewAsType(source, R.id.iev_xh_seq_end, "field 'ievXhSeqEnd'", ItemEditView.class);
    target.isvRecord = Utils.findRequiredViewAsType(source, R.id.isv_record, "field 'isvRecord'", ItemSwitcherView.class);
    target.isvPrologue = Utils.findRequiredViewAsType(source, R.id.isv_prologue, "field 'isvPrologue'", ItemSwitcherView.class);
    target.isvCustomerFilter = Utils.findRequiredViewAsType(source, R.id.isv_customer_filter, "field 'isvCustomerFilter'", ItemSwitcherView.class);
    target.iovChanel = Utils.findRequiredViewAsType(source, R.id.iov_chanel, "field 'iovChanel'", ItemOptionView.class);
    target.iovSimSlot = Utils.findRequiredViewAsType(source, R.id.iov_sim_slot, "field 'iovSimSlot'", ItemOptionView.class);
    target.iovOperator = Utils.findRequiredViewAsType(source, R.id.iov_operator, "field 'iovOperator'", ItemOptionView.class);
    target.iovSignal = Utils.findRequiredViewAsType(source, R.id.iov_signal, "field 'iovSignal'", ItemOptionView.class);
    target.ievKeyboardWidth = Utils.findRequiredViewAsType(source, R.id.iev_keyboard_width, "field 'ievKeyboardWidth'", ItemEditView.class);
    target.ievKeyboardHeigth = Utils.findRequiredViewAsType(source, R.id.iev_keyboard_heigth, "field 'ievKeyboardHeigth'", ItemEditView.class);
    target.tvChanelTip = Utils.findRequiredViewAsType(source, R.id.tv_chanel_tip, "field 'tvChanelTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind call fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so the binding keeps no reference to the activity.
    this.target = null;

    // Nulling each field stops the activity from holding views that belong to a destroyed layout.
    target.ievMobile = null;
    target.ievMobile2 = null;
    target.ievInterval = null;
    target.isvXhPreventRemark = null;
    target.ievXhSeq = null;
    target.isvXhPreventRemarkMulti = null;
    target.ievXhSeqBegin = null;
    target.ievXhSeqEnd = null;
    target.isvRecord = null;
    target.isvPrologue = null;
    target.isvCustomerFilter = null;
    target.iovChanel = null;
    target.iovSimSlot = null;
    target.iovOperator = null;
    target.iovSignal = null;
    target.ievKeyboardWidth = null;
    target.ievKeyboardHeigth = null;
    target.tvChanelTip = null;
  }
}
