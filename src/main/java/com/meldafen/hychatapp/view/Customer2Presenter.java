/*
 * Supplies pages of customer records for Customer2Fragment's list. The four setters store filter
 * values, and those values stay in effect for every later page until a setter changes them. Each
 * provider call builds a request map from the logged-in username, the paging numbers and the
 * filters. It then calls getWtSbDhMobileInfoList on the current ApiService and composes the result
 * with ResponseUtil.filterService and RxUtil.applyIoAndMain.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

class Customer2Presenter extends ListPresenter<Customer2Fragment, WtSbDhMobileInfo> {
    /**
     * Each filter stays null until its setter runs, and it is handed to putFilters unchanged on
     * every page request.
     */
    private String beginDate;
    private String endDate;
    private String custType;
    private String keyword;


    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }


    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Single<PageResponse.Page<WtSbDhMobileInfo>> provider(int pageIndex, int pageSize) {
        LoginResult loginResult = AccountHelper.get().getLoginResult();
        Map<String, String> params = new HashMap<>();
        // With no login result, an empty username is sent and the request still goes out.
        params.put("currusername", loginResult!=null?loginResult.username:"");
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));

        putFilters(params, custType, beginDate, endDate, keyword);
        // This is put after putFilters, so in the HashMap it replaces any recordstatus entry the
        // filters may have added.
        params.put("recordstatus", "0");
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhMobileInfoList(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }
}
