/*
 * Binds ChatFragment's recycler, input box, send button and title from a given root view, and
 * routes send-button clicks to onViewClicked. unbind nulls the same four fields and removes the
 * click listener, and a second call throws.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View sendBtnView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'chatRecycler'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the sendBtn field and the click handler; castView then checks the
    // found view is a Button.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // DebouncingOnClickListener lets close repeated taps through only once, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecycler = null;
    target.etContent = null;
    target.sendBtn = null;
    target.title = null;

    // Removing the listener drops the anonymous listener's reference to the fragment held by the
    // button.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
