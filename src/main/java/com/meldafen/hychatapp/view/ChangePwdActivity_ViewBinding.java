/*
 * Binds the password-change screen's views to ChangePwdActivity and sends submit-button taps to
 * updatePwd. The three EditText fields and the button listener are set in the constructor and
 * cleared in unbind, which may run only once per binding.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View btnSubmitView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EditText.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", EditText.class);
    target.etPwdNewAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_again, "field 'etPwdNewAgain'", EditText.class);
    // The button is not stored on the activity; it is kept only in btnSubmitView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'updatePwd'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind finds target already null and throws; target is cleared before the fields so
    // that check stays correct.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwdOld = null;
    target.etPwdNew = null;
    target.etPwdNewAgain = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
