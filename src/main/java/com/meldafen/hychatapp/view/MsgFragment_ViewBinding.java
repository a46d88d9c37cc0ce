/*
 * Binds MsgFragment's chatRecycler field to the RecyclerView with id recycler_msg and clears it on
 * unbind(). A missing or wrongly typed view throws during construction, and a second unbind()
 * throws IllegalStateException.
 */
package com.meldafen.hychatapp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'chatRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecycler = null;
  }
}
