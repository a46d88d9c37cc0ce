/*
 * Login screen: it restores the remember flag, phone and password from preferences, then asks the
 * presenter to log in automatically. The login button hands the typed values to LoginPresenter
 * without checking them here. The presenter calls gotoMainPage back once login finishes. The
 * policy link loads its text through the presenter and opens it in a web page.
 */
package com.meldafen.hychatapp.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.view.WebFragment;
import com.meldafen.hychatapp.view.common.StyleBarActivity;

@ContentLayout(R.layout.activity_login)
public class LoginActivity extends StyleBarActivity<LoginPresenter> {

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected LoginPresenter createPresenter(Bundle savedInstanceState) {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remember flag defaults to true when it was never stored; tryAutoLogin then acts on
        // the box's checked state.
        cbRemember.setChecked(SharePrefHelper.getSettings().getBoolean(SharePrefHelper.Settings.LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN, true));
        String phone = SharePrefHelper.getDefault().getString(SharePrefHelper.Default.ACCOUNT_STRING);
        etPhone.setText(phone);
        // The password is filled after the phone because setting the phone text fires
        // onPhoneTextChange, which clears the password field; the reverse order would leave it
        // empty and skip auto login.
        String pwd = SharePrefHelper.getDefault().getString(SharePrefHelper.Default.PWD_STRING);
        etPwd.setText(pwd);
        getPresenter().tryAutoLogin(cbRemember.isChecked(),
                etPhone.getText().toString(), etPwd.getText().toString());
    }


    @OnClick(R.id.btn_register)
    public void register() {
       RegisterActivity.start(this);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String account = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        getPresenter().login(account, pwd);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneTextChange() {
        // Any change to the phone number, typed or set in code, empties the password.
        etPwd.setText("");
    }


    /**
     * Called by the presenter after login; finish() removes the login screen from the back stack.
     */
    public void gotoMainPage() {
        MainActivity.start(this);
        finish();
    }

    @OnCheckedChanged(R.id.cb_remember)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written on each toggle; LoginPresenter reads this same setting after a successful login
        // to keep or remove the stored password.
        SharePrefHelper.getSettings().put(SharePrefHelper.Settings.LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN, isChecked);
    }

    @OnClick(R.id.tv_policy)
    public void toCatPolicy() {
        getPresenter().loadPolicy(new SimpleStatusCallback<String>() {
            @Override
            public void onSuccess(String policy) {
                WebFragment.toBrowser(LoginActivity.this.getContext(), "用户协议及隐私政策", "", policy);
            }
        });
    }
}
