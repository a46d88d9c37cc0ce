/*
 * Sends registration and verification-code requests for RegisterActivity. Both requests get the
 * API from ApiEngine, pass results through filterService, run on IO and deliver on the main
 * thread, and stop when the presenter is destroyed. Each reports through the caller's callback
 * with its own fallback message.
 */
package com.meldafen.hychatapp.view.user;

import com.blankj.utilcode.util.AppUtils;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.api.ApiService;

import java.util.HashMap;
import java.util.Map;

class RegisterPresenter extends LifecyclePresenter<RegisterActivity> {

    public RegisterPresenter() {
    }

    public void register(String phone, String pwd, String code,
                         StatusCallback<Object> callback) {
        // Form values are sent as given; the fixed oemtype and type values and the app version
        // name go with every request.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("mobile", phone);
        parameters.put("password", pwd);
        parameters.put("code", code);
        parameters.put("oemtype", "0");
        parameters.put("oemname", AppUtils.getAppVersionName());
        parameters.put("type", "6");
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .register(parameters)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, "注册失败,请稍候再试");
    }

    public void sendCode(String phone, StatusCallback<Object> callback) {
        // The phone is checked by the activity beforehand; no validation happens here.
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .verifyCode(phone)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                callback, "验证码发送失败,请稍候再试");
    }
}
