/*
 * Connects LoginActivity's annotated fields and handler methods to views in its layout. The
 * constructor looks up each required view, casts it, and attaches listeners that forward the check
 * change, phone text edits and three clicks to the activity. Views that carry listeners are kept
 * in fields so that unbind can detach those same listeners and clear the activity's references.
 * unbind works once per instance.
 */
package com.meldafen.hychatapp.view.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View cbRememberView;

  private TextWatcher etPhoneTextWatcher;

  private View etPhoneView;

  private View btnRegisterView;

  private View btnLoginView;

  private View tvPolicyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source view, lookups start from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.cb_remember, "field 'cbRemember' and method 'onCheckedChanged'");
    target.cbRemember = Utils.castView(view, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    cbRememberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneTextChange'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards; the watcher object is kept so unbind removes exactly this
    // instance.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneTextChange();
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // etPwd has no handler, so no view reference is kept for it.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    // Register, login and policy clicks all go through the debouncing click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'toCatPolicy'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbRemember = null;
    target.etPhone = null;
    target.etPwd = null;

    ((CompoundButton) cbRememberView).setOnCheckedChangeListener(null);
    cbRememberView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
