/*
 * Supplies FyManagerActivity's paged log list and sends account requests, each built as a string
 * map from the logged-in account's phone number plus call-specific codes. List pages come from
 * provider, an override of the base list presenter; the keyword set by the activity is added only
 * when non-empty. Activation and allotment share operate, while the channel count query uses
 * another endpoint. Those three requests run on an IO thread, deliver on the main thread and are
 * dropped once the presenter reaches DESTROY.
 */
package com.meldafen.hychatapp.view;

import android.text.TextUtils;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.Chizhicauxn;
import com.meldafen.hychatapp.model.bean.Logbean;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.SharePrefHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

class FyManagerPresenter extends ListPresenter<FyManagerActivity, Logbean> {
    /**
     * Null or empty means no keyword filter.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Single<PageResponse.Page<Logbean>> provider(int currentPage, int pageSize) {
        Map<String, String> params = new HashMap<>();

        // Appending "" makes a null phone the text "null" rather than a null value.
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile()+"");

        SharePrefHelper.getDefault().getString(SharePrefHelper.Default.TOKEN);
        // The list query sends the WENAN channel code for every page.
        params.put("qdno", "WENAN");
        params.put("currpage", currentPage+"");
        params.put("pageSize", pageSize+"");
        // TextUtils.isEmpty covers both null and "", so clearing the keyword removes the filter
        // entirely.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getQDList(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }

    /**
     * Sends a single activation (zrzhcnt "1", cztype "0") for the given phone, with the duration
     * and type codes chosen in the dialog.
     */
    public void activateAccount(String mobile, String timeLength, String type, StatusCallback<WtSbJob> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "80001");
        params.put("cztype", "0");
        params.put("usemonth", timeLength);
        params.put("zrzhcnt", String.valueOf(1));
        params.put("jhmobile", mobile);
        params.put("oemtype", type);
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        operate(params, callback, "激活账号失败了");
    }

    /**
     * Same request shape as activation but with cztype "1", a caller-given count and no duration.
     */
    public void allotAccount(String newMobileId, String num, StatusCallback<WtSbJob> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "80001");
        params.put("cztype", "1");
        params.put("zrzhcnt", num);
        params.put("jhmobile", newMobileId);
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
        operate(params, callback, "划拨账号失败了");
    }

    /**
     * The response passes filterService, then runs on IO with results on the main thread. It is
     * cut off when the presenter reaches DESTROY, so the callback does not reach a finished
     * screen; errorMsg goes to RxUtil.subscribe with the callback.
     */
    public void operate(Map<String, String> params, StatusCallback<WtSbJob> callback, String errorMsg) {
        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .zrjhAccount(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)), callback, errorMsg);
    }

    //查询渠道的次数余量
    public void shwoyuliang(String qdno, String qdname, StatusCallback<Chizhicauxn> callback, String errorMsg) {
        // Count query type "80006" with cztype "3" and zero count and amount, sending the current
        // user's phone as both mobile and jhmobile. Only qdno and qdname vary per tab.
        Map<String, String> params = new HashMap<>();
        params.put("jhmobile",AccountHelper.get().getLoginResult().wtSbJob.getMobile()+"");
        params.put("zrzhcnt","0");
        params.put("usemonth","12");
        params.put("cztype","3");
        params.put("mobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile()+"");
        params.put("zrje","0.0");
        params.put("type","80006");


        params.put("qdno", qdno);
        params.put("qdname", qdname);


        RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                .zrjhAccount2(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)), callback, errorMsg);

    }
}
