/*
 * Carries out login and its follow-up work for LoginActivity. It checks phone and password formats
 * and calls the login API. On success it stores the account, keeps or drops the saved password per
 * the settings flag, records the session in AccountHelper, fetches one home hint and sends the
 * view to the main page. It also reads the policy text from assets. Each request runs on an IO
 * thread, delivers on the main thread and ends when the presenter is destroyed; loginDisposable is
 * shared between the login request and the cancel hook given to the loading callback.
 */
package com.meldafen.hychatapp.view.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.callback.Cancelable;
import com.pelnetro.base.callback.LoadingStatusCallback;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.common.Constants;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.Account;
import com.meldafen.hychatapp.model.bean.Morentishi;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.IOUtil;
import com.meldafen.hychatapp.utils.NewRegexUtils;
import com.meldafen.hychatapp.utils.SharePrefHelper;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class LoginPresenter extends LifecyclePresenter<LoginActivity> {
    /**
     * Holds the running login subscription; it is assigned only after subscribe returns, so the
     * cancel hook reads it at the moment of cancelling.
     */
    private Disposable loginDisposable;

    /**
     * 尝试自动登录
     *
     * @param rememberAccountPwd
     * @param phone
     * @param pwd
     */
    public void tryAutoLogin(boolean rememberAccountPwd, String phone, String pwd) {
        // Auto login needs the remember flag and both values non-empty; login still applies its
        // own format checks.
        if (!rememberAccountPwd) return;
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd))
            login(phone, pwd);
    }

    public void login(final String account, final String pwd) {
        // Invalid input only shows a toast and sends no request.
        if (!NewRegexUtils.isMobileExact(account)) {
            ToastUtils.showLong("请输入正确的手机号码~");
            return;
        }
        if (!RegexUtils.isMatch(Constants.REGEX_PWD, pwd)) {
            ToastUtils.showLong("密码长度6-16位，由数字和字母组成");
            return;
        }

        Cancelable cancelable = new Cancelable() {
            @Override
            public void cancel() {
                if (loginDisposable != null && !loginDisposable.isDisposed())
                    loginDisposable.dispose();
            }

            @Override
            public boolean isCanceled() {
                // Counts as cancelled before any request was started (null) as well as after
                // disposal.
                return loginDisposable == null || loginDisposable.isDisposed();
            }
        };
        StatusCallback<WtSbJob> loginCallback = new LoadingStatusCallback<WtSbJob>(
                getContext(), "登录中", cancelable) {

            @Override
            public void onSuccess(WtSbJob result) {
                SharePrefHelper.getDefault().put(SharePrefHelper.Default.ACCOUNT_STRING, account);
                // Same default of true as LoginActivity uses; unchecking remember removes a saved
                // password at the next successful login, while the account is saved either way.
                if (SharePrefHelper.getSettings().getBoolean(SharePrefHelper.Settings.LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN, true))
                    SharePrefHelper.getDefault().put(SharePrefHelper.Default.PWD_STRING, pwd);
                else
                    SharePrefHelper.getDefault().remove(SharePrefHelper.Default.PWD_STRING);
                AccountHelper.get().login(new Account(account, pwd), result);
                // Reset the stored hint before the fetch so a hint from an earlier login does not
                // linger when the request fails or returns no items.
                SharePrefHelper.getDefault().put(SharePrefHelper.Default.NORENTISHI, "");

                Map<String, String> parameters = new HashMap<>();
                parameters.put("oemname", AppUtils.getAppVersionName());
                // Page 1 with page size 1, so at most the first hint is used.
                parameters.put("pageIndex", "1");
                parameters.put("pageSize", "1");
                getWtSbIndexHintList(parameters, new StatusCallback<PageResponse.Page<Morentishi>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(PageResponse.Page<Morentishi> result) {
                        if (result != null && result.data != null && result.data.size() > 0) {
                            SharePrefHelper.getDefault().put(SharePrefHelper.Default.NORENTISHI,
                                    result.data.get(0).getContent() + "");
                        }
                        getV().gotoMainPage();
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable error) {
                        // A failed hint request does not block entry; both outcomes go to the main
                        // page.
                        getV().gotoMainPage();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete() {
                    }
                }, "");
            }

            @Override
            public void onFail(CharSequence msg, Throwable error) {
                ToastUtils.showLong(msg);
            }
        };
        // filterService runs before the thread switch, and the DESTROY binding ends the stream if
        // the presenter is destroyed mid-request; the last argument is the fallback failure
        // message.
        loginDisposable = RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .login("3", account, pwd)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                loginCallback, "登录失败,请稍候再试.");
    }

    public void loadPolicy(StatusCallback<String> callback) {
        RxUtil.subscribe(Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Runs inside the callable, so the asset read happens on the IO scheduler rather
                // than the main thread.
                return IOUtil.read(getContext().getAssets().open("用户及隐私协议.txt"));
            }
        })
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, "加载失败");
    }

    /**
     * 获取首页提示列表
     */
    public void getWtSbIndexHintList(Map<String, String> parameters,
                                     final StatusCallback<PageResponse.Page<Morentishi>> callback, String error) {
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbIndexHintList(parameters)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, error);
    }
}
