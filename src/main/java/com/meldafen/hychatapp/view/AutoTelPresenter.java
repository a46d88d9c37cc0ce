/*
 * Supplies pages of terminal tasks to AutoTelFragment: ListPresenter calls provider with a page
 * index and size, and the setters change the filters that the next request carries. Each request
 * is keyed to the logged-in username and passes through the service-response filter before it
 * reaches the fragment.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbTerminalTask;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

class AutoTelPresenter extends ListPresenter<AutoTelFragment, WtSbTerminalTask> {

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
    protected Single<PageResponse.Page<WtSbTerminalTask>> provider(int current, int pageSize) {
        LoginResult loginResult = AccountHelper.get().getLoginResult();
        Map<String, String> params = new HashMap<>();
        // With no login result, both the account and terminal fields are sent as empty strings
        // rather than left out.
        params.put("specialAccount", loginResult != null ? loginResult.username : "");
        params.put("termno", loginResult != null ? loginResult.username : "");
        params.put("flag", "1");
        params.put("pageIndex", String.valueOf(current));
        params.put("pageSize", String.valueOf(pageSize));
        // The filters stay null until their setters are called, and the fragment sets only the
        // keyword, so putFilters receives nulls for the rest.
        putFilters(params, custType, beginDate, endDate, keyword);
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbTerminalTaskList(params)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }
}
