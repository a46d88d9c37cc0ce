/*
 * Registration screen: it checks the phone number before asking the presenter to send a
 * verification code, then locks the code button and counts down thirty seconds on it. The register
 * button checks the phone format, the password format and that both password fields match, then
 * passes phone, password and code to the presenter. Success shows a non-cancelable dialog whose
 * button closes the screen, and failures from either request appear as toasts.
 */
package com.meldafen.hychatapp.view.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.LoadingStatusCallback;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.Constants;
import com.meldafen.hychatapp.utils.NewRegexUtils;
import com.meldafen.hychatapp.view.common.StyleBarActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_register)
public class RegisterActivity extends StyleBarActivity<RegisterPresenter> {
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;

    @Override
    protected RegisterPresenter createPresenter(Bundle savedInstanceState) {
        return new RegisterPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_code)
    public void onRequestCode() {
        String phone = etPhone.getText().toString();
        if (!NewRegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码~");
            return;
        }
        // The countdown starts only after the code request succeeds; a failed send leaves the
        // button clickable.
        getPresenter().sendCode(phone, new LoadingStatusCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showLong("发送验证码成功");
                // interval emits from 0 once a second and take(30) stops after 0 to 29, so with
                // onSuccess the label runs from 30秒 down to 1秒 before onComplete.
                RxUtil.subscribe(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .take(30)
                        .compose(RxUtil.applyNewAndMain())
                        .compose(RegisterActivity.this.bindUntilEvent(ActivityEvent.DESTROY)),
                        new SimpleStatusCallback<Long>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Disabled for the whole countdown, so another send cannot be
                                // requested until it completes.
                                tvCode.setClickable(false);
                            }

                            @Override
                            public void onSuccess(Long elapsedSeconds) {
                                // elapsedSeconds 0 shows 30秒; the last value, 29, shows 1秒.
                                tvCode.setText((30 - elapsedSeconds) + "秒");
                            }

                            @Override
                            public void onComplete() {
                                // Re-enabled only on normal completion; if the activity is
                                // destroyed first there is nothing left to restore.
                                tvCode.setClickable(true);
                                tvCode.setText("重新发送");
                            }
                        }, "");
            }

            @Override
            public void onFail(CharSequence msg, Throwable error) {
                ToastUtils.showLong(msg);
            }
        });
    }

    @OnClick(R.id.btn_register)
    public void register() {
        String phone = etPhone.getText().toString();
        if (!NewRegexUtils.isMobileExact(phone)) {
            ToastUtils.showLong("请输入正确的手机号码~");
            return;
        }
        String pwd = etPwd.getText().toString();
        if (!RegexUtils.isMatch(Constants.REGEX_PWD, pwd)) {
            ToastUtils.showLong("密码长度6-16位，由数字和字母组成");
            return;
        }
        // Both sides are strings from getText().toString(), so this is a plain content comparison.
        if (!TextUtils.equals(pwd, etPwdAgain.getText().toString())) {
            ToastUtils.showLong("两次密码不一致~");
            return;
        }
        // The code is passed as typed, with no local check.
        String code = etCode.getText().toString();
        getPresenter().register(phone, pwd, code, new LoadingStatusCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                // setCancelable(false) keeps the dialog up until the positive button, whose click
                // is the only path here that finishes the activity.
                new AlertDialog.Builder(RegisterActivity.this.getContext())
                        .setCancelable(false)
                        .setTitle("注册成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RegisterActivity.this.finish();
                            }
                        })
                        .show();
                ToastUtils.showLong("注册成功~");
            }

            @Override
            public void onFail(CharSequence msg, Throwable error) {
                ToastUtils.showLong(msg);
            }
        });
    }


}
