/*
 * Lets the logged-in user change their password through a form checked on the device, or reset it
 * with a verification code sent to the account's mobile number. The reset dialog opens only after
 * the first code has been sent, and its resend button is locked by a 60-second countdown. Every
 * resend request and countdown started for a dialog goes into one CompositeDisposable, which is
 * disposed when that dialog is dismissed.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.common.StyleBarActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@ContentLayout(R.layout.activity_change_pwd)
public class ChangePwdActivity extends StyleBarActivity<ChangePwdPresenter> {
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    @BindView(R.id.et_pwd_new)
    EditText etPwdNew;
    @BindView(R.id.et_pwd_new_again)
    EditText etPwdNewAgain;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Override
    protected ChangePwdPresenter createPresenter(Bundle bundle) {
        return new ChangePwdPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The reset item is consumed here and returns true; every other item goes to the
        // superclass.
        if (itemId == R.id.action_reset) {
            showResetPwdDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btn_submit)
    public void updatePwd() {
        final String oldPwd = etPwdOld.getText().toString();
        final String newPwd = etPwdNew.getText().toString();
        String newPwdAgain = etPwdNewAgain.getText().toString();
        // The checks run in order and stop at the first failure: the old password only has to be
        // non-empty, the new one must match REGEX_PWD, and the confirmation must equal the new
        // one.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showLong("旧密码不能为空~");
            return;
        }
        if (!RegexUtils.isMatch(Constants.REGEX_PWD, newPwd)) {
            ToastUtils.showLong("密码长度6-16位，由数字和字母组成");
            return;
        }
        if (!TextUtils.equals(newPwd, newPwdAgain)) {
            ToastUtils.showLong("两次密码不一致~");
            return;
        }
        getPresenter().updatePwd(oldPwd, newPwd, new LoadingStatusCallback<WtSbJob>(getContext()) {
            @Override
            public void onSuccess(WtSbJob wtSbJob) {
                if (wtSbJob != null) {
                    // The stored password is overwritten only when the remember setting is on
                    // (true when unset), so a remembered password matches the new one.
                    if (SharePrefHelper.getSettings().getBoolean(SharePrefHelper.Settings.LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN, true)) {
                        SharePrefHelper.getDefault().put(SharePrefHelper.Default.PWD_STRING, newPwd);
                    }
                    // A null result skips storing anything, but the success toast, RESULT_OK and
                    // finish() still run.
                    AccountHelper.get().updateWtSbJob(wtSbJob);
                }
                ToastUtils.showLong("修改密码成功~");
                ChangePwdActivity.this.setResult(RESULT_OK);
                ChangePwdActivity.this.finish();
            }

            @Override
            public void onFail(CharSequence message, Throwable e) {
                ToastUtils.showLong(message);
            }
        });
    }

    private void showResetPwdDialog() {
        // Assumes a login result with a non-null job; otherwise this throws before any code is
        // sent.
        final String mobile = AccountHelper.get().getLoginResult().wtSbJob.getMobile();
        // The dialog is built only after this first send succeeds; a failure only shows a toast.
        getPresenter().sendCode(mobile, new LoadingStatusCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showLong("发送验证码成功");
                final CompositeDisposable disposables = new CompositeDisposable();
                // The toolbar is passed only for layout parameters; with attachToRoot false the
                // view is not added to it.
                final View dialogView = LayoutInflater.from(ChangePwdActivity.this.getContext()).inflate(R.layout.layout_reset_pwd, ChangePwdActivity.this.getToolbar(), false);
                final AlertDialog dialog = new AlertDialog.Builder(ChangePwdActivity.this.getContext())
                        .setView(dialogView)
                        .create();

                final TextView tvCode = dialogView.findViewById(R.id.tv_code);
                tvCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onStart disables the button; on success a new countdown locks it again
                        // and re-enables it when finished, and on failure it is re-enabled at
                        // once.
                        Disposable disposable = getPresenter().sendCode(mobile, new SimpleStatusCallback<Object>() {
                            @Override
                            public void onStart() {
                                tvCode.setClickable(false);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                disposables.add(countdown(tvCode));
                            }

                            @Override
                            public void onFail(CharSequence message, Throwable e) {
                                ToastUtils.showLong(message);
                                tvCode.setClickable(true);
                            }
                        });
                        disposables.add(disposable);

                    }
                });
                final ItemEditView ievCode = dialogView.findViewById(R.id.iev_code);
                dialogView.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = ievCode.getItem().value;
                        // An empty code keeps the dialog open; otherwise it is dismissed before
                        // the request, which also disposes its countdowns.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showLong("验证码不能为空");
                            return;
                        }
                        dialog.dismiss();
                        // Only the code is passed; the mobile number is not sent with the reset
                        // request.
                        getPresenter().resetPwd(code, new LoadingStatusCallback<Object>(ChangePwdActivity.this.getContext()) {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showLong("密码重置成功,初始化密码: 123456");
                                ChangePwdActivity.this.finish();
                            }

                            @Override
                            public void onFail(CharSequence message, Throwable e) {
                                ToastUtils.showLong(message);
                            }
                        });
                    }
                });
                // A code was just sent, so the first countdown starts as soon as the dialog is
                // built.
                disposables.add(countdown(tvCode));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.dispose();
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onFail(CharSequence message, Throwable e) {
                ToastUtils.showLong(message);
            }
        });
    }

    public Disposable countdown(final TextView tvCode) {
        // Ticks 0 to 59 arrive one second apart, with the first at once, so the label runs from
        // "60秒" down to "1秒"; the binding also ends the stream when the activity is destroyed.
        Observable<Long> observable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(60)
                .compose(RxUtil.<Long>applyNewAndMain())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY));
        return RxUtil.subscribe(observable, new SimpleStatusCallback<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                tvCode.setClickable(false);
            }

            @Override
            public void onSuccess(Long elapsedSeconds) {
                tvCode.setText((60 - elapsedSeconds) + "秒");
            }

            @Override
            public void onComplete() {
                // After the last tick the button can be clicked again to request a new code.
                tvCode.setClickable(true);
                tvCode.setText("重新发送");
            }
        }, "");
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.menu_change_pwd;
    }
}
