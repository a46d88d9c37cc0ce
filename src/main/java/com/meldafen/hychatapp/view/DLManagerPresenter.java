/*
 * Supplies DLManagerActivity's list pages and sends its allot and activate requests through
 * ApiService. provider builds a page query from the optional keyword, the logged-in account's
 * mobile and the page index and size, and ListPresenter calls it for refresh and load-more.
 * activateAccount and allotAccount each build one request map and pass it to operate. operate
 * applies the shared service filter, the thread switch and the destroy-bound subscription.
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

/* package */ class DLManagerPresenter extends ListPresenter<DLManagerActivity, WtSbJhjob> {

    /**
     * Set by the activity before doRefresh. It is read on each page request, so it applies to
     * every later page until it is changed.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Single<PageResponse.Page<WtSbJhjob>> provider(int pageIndex, int pageSize) {
        final Map<String, String> map = new HashMap<>();
        // A null or empty keyword leaves the parameter out, so the server gets no filter.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        map.put("pgIndex", String.valueOf(pageIndex));
        map.put("pgSize", String.valueOf(pageSize));
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getJhQDList(map)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }

    /**
     * Activation sends cztype "0" with a fixed count of 1 for the target jhmobile. The caller's
     * own mobile is read from the login result.
     */
    public void activateAccount(final String mobile, final String useMonth, final String oemType, final StatusCallback<WtSbJob> statusCallback) {
        final Map<String, String> map = new HashMap<>();
        map.put("type", "80001");
        map.put("cztype", "0");
        map.put("usemonth", useMonth);
        map.put("zrzhcnt", String.valueOf(1));
        map.put("jhmobile", mobile);
        map.put("oemtype", oemType);
        map.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        operate(map, statusCallback, "激活账号失败了");
    }

    public void allotAccount(final String mobile, final String num, final StatusCallback<WtSbJob> statusCallback) {
        final Map<String, String> map = new HashMap<>();
        map.put("type", "80001");
        // Allot sends cztype "1" with the count string exactly as entered in the dialog, and no
        // usemonth or oemtype.
        map.put("cztype", "1");
        map.put("zrzhcnt", num);
        map.put("jhmobile", mobile);
        map.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        operate(map, statusCallback, "划拨账号失败了");
    }

    public void operate(final Map<String, String> map, final StatusCallback<WtSbJob> statusCallback, final String msg) {
        // The chain filters the service response, switches threads, then binds to the presenter's
        // DESTROY event so the request is dropped once the presenter is destroyed.
        // RxUtil.subscribe reports the outcome to statusCallback and is also given msg.
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .zrjhAccount(map)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY))
            , statusCallback, msg);
    }
}
