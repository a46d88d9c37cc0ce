/*
 * Sends a customer's remark, class and call figures to the server. markCustomerLabel first passes
 * the current line's number to DHYXUtil.getCallLogState. It then builds a form map from its
 * arguments, the login username and the call timing kept on HykdApplication. It resets the stored
 * isconn flag, then subscribes to the update request, with the result and a failure message going
 * to statusCallback.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.utils.DHYXUtil;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

class MarkCustomerPresenter extends LifecyclePresenter<MarkCustomerDialogFragment> {
    public void markCustomerLabel(String remark, String mobile, String custtype,final StatusCallback<String> statusCallback) {
        LoginResult loginResult = MySettings.getLoginResult(getContext());
        // Any exception in the lookup, including one from a missing current mobile, is printed,
        // and the upload still goes ahead.
        try {
            String nodemobile = MySettings.getCurrmobile(getContext());
            // An empty current mobile falls back to the logged-in username, or to an empty string
            // when there is no login.
            if (nodemobile.equals("")) nodemobile = loginResult == null? "" : loginResult.username;
            DHYXUtil.getCallLogState(getContext(), nodemobile);
        }catch (Exception e){
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("remark", remark);
        map.put("owner", loginResult==null?"":loginResult.username);
        map.put("custType", custtype);
        String isconn = HykdApplication.getIsconn();
        long thtime = HykdApplication.getThtime();
        map.put("isconn", isconn);
        map.put("audiotime", String.valueOf(thtime));
        // isconn has already been sent under its stored value, and the variable is then reused for
        // iscall, which depends on whole elapsed seconds. Example: end 65500 ms minus start 5000
        // ms gives 60 and iscall 1. A gap under 1000 ms gives 0 and iscall 0.
        long callSecond = (HykdApplication.getEndAudiotime() - HykdApplication.getAudiotime()) / 1000;
        if(callSecond>0) isconn = "1";
            else isconn = "0";
        map.put("calltime", String.valueOf(callSecond));
        map.put("iscall", isconn);
        // The flag is reset after it is read, so the next upload starts from "0" unless something
        // sets it again.
        HykdApplication.setIsconn("0");
        Single observable = ApiEngine.createApiByCurrent(ApiService.class).updateWtSbDhMobileRemark(map)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY));

        RxUtil.subscribe(observable,statusCallback,"修改标签");
    }
}
