/*
 * Supplies the paged record requests and the account activation and allotment calls for
 * AccountManagerActivity. provider builds the query from the optional keyword, the logged-in
 * mobile and the page numbers, and returns a Single that works on the io scheduler and delivers on
 * the main thread. activateAccount and allotAccount both build a type "80001" request that differs
 * in cztype, "0" or "1", and both go through operate. operate subscribes and reports to the
 * callback, and the request stops when the presenter is destroyed.
 */
package com.meldafen.hychatapp.view;

import android.text.TextUtils;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbJhjob;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

class AccountManagerPresenter extends ListPresenter<AccountManagerActivity, WtSbJhjob> {
    @Override
    protected Single<PageResponse.Page<WtSbJhjob>> provider(int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // A null or empty keyword leaves the parameter out entirely instead of sending it blank.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Every request needs the stored login result's wtSbJob, and throws without it.
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        params.put("pgIndex", String.valueOf(pageIndex));
        params.put("pgSize", String.valueOf(pageSize));
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getJhQDList(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }

    /**
     * Written by the activity and read on each provider call. It applies to every page until it is
     * changed.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //激活账号
    public void activateAccount(String mobile, String usemonth, String oemtype, StatusCallback<WtSbJob> statusCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "80001");
        params.put("cztype", "0");
        params.put("usemonth", usemonth);
        // Activation always covers exactly one account, while allotAccount takes the count from
        // its caller.
        params.put("zrzhcnt", String.valueOf(1));
        params.put("jhmobile", mobile);
        params.put("oemtype", oemtype);
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());

        operate(params, statusCallback, "激活账号失败了");
    }

    //划拨账号
    public void allotAccount(String mobile, String zrzhcnt, StatusCallback<WtSbJob> statusCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "80001");
        params.put("cztype", "1");
        params.put("zrzhcnt", zrzhcnt);
        params.put("jhmobile", mobile);
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());

        operate(params, statusCallback, "划拨账号失败了");
    }

    /**
     * Shared request path for both operations. bindUntilEvent ends the stream on the presenter's
     * DESTROY event, and failText is handed to RxUtil.subscribe together with the callback.
     */
    public void operate(Map<String, String> params, StatusCallback<WtSbJob> statusCallback, String failText) {
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                        .zrjhAccount(params)
                        .compose(ResponseUtil.filterService())
                        .compose(RxUtil.applyIoAndMain())
                        .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                statusCallback, failText);
    }
}
