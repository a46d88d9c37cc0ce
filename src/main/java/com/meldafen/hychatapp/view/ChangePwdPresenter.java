/*
 * Sends password change, reset-code and password-reset requests for the change-password screen.
 * Each method builds a string map, passes the ApiService call through ResponseUtil.filterService,
 * the IO-to-main scheduler transformer and a binding that ends at the presenter's DESTROY event.
 * It then hands the result to RxUtil.subscribe with the caller's StatusCallback and a fallback
 * failure message. updatePwd and resetPwd read the mobile number from the stored login result,
 * while sendCode takes it as a parameter.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

class ChangePwdPresenter extends LifecyclePresenter<ChangePwdActivity> {

    public void updatePwd(String pwdOld, String pwdNew, StatusCallback<WtSbJob> callback) {
        Map<String, String> request = new HashMap<>();
        request.put("type", "80002");
        request.put("password", pwdOld);
        request.put("newpassword", pwdNew);
        // Requires a stored login result with a job record; if getLoginResult() returns null, this
        // line throws NullPointerException before any request is built.
        request.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());

        // Binding until DESTROY disposes the request when the presenter is destroyed, so the
        // callback is not run after that; the Chinese string is the failure text given to
        // RxUtil.subscribe.
        RxUtil.subscribe(
                ApiEngine.createApiByCurrent(ApiService.class)
                        .changePwd(request)
                        .compose(ResponseUtil.filterService())
                        .compose(RxUtil.applyIoAndMain())
                        .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, "修改密码失败,请稍候再试"
        );
    }

    /**
     * Unlike the other two methods, this returns the Disposable from RxUtil.subscribe, so the
     * caller can cancel the request itself.
     */
    public Disposable sendCode(String mobile, StatusCallback<Object> statusCallback) {
        Map<String, String> request = new HashMap<>();
        request.put("mobile", mobile);
        return RxUtil.subscribe(
                ApiEngine.createApiByCurrent(ApiService.class)
                        .resetPwdCode(request)
                        .compose(ResponseUtil.filterService())
                        .compose(RxUtil.applyIoAndMain())
                        .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                statusCallback, "验证码发送失败,请稍候再试"
        );
    }


    /**
     * Only the code is supplied; the mobile number comes from the login result, with the same null
     * precondition as updatePwd.
     */
    public void resetPwd(String code, StatusCallback<Object> statusCallback) {
        Map<String, String> request = new HashMap<>();
        request.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        request.put("code", code);
        RxUtil.subscribe(
                ApiEngine.createApiByCurrent(ApiService.class)
                        .resetPwd(request)
                        .compose(ResponseUtil.filterService())
                        .compose(RxUtil.applyIoAndMain())
                        .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                statusCallback, "验证码发送失败,请稍候再试"
        );
    }
}
