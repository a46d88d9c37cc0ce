/*
 * Builds the paged query for a customer list and hands it to the shared list presenter, which
 * calls provider with a page index and size. The four setters only store filter values, which are
 * read when provider next runs, so a caller sets them before starting a load. Each request carries
 * the logged-in username, the paging values, the filters and a fixed record status. The reply
 * passes through the service filter and the thread switch before the view sees it.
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

class CustomerPresenter extends ListPresenter<CustomerFragment, WtSbDhMobileInfo> {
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
        // With no login result the username is sent as an empty string rather than failing.
        LoginResult loginResult = AccountHelper.get().getLoginResult();
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("currusername", loginResult != null ? loginResult.username : "");
        queryMap.put("pageIndex", String.valueOf(pageIndex));
        queryMap.put("pageSize", String.valueOf(pageSize));
        putFilters(queryMap, custType, beginDate, endDate, keyword);
        queryMap.put("recordstatus", "1");
        return ApiEngine.createApiByCurrent(ApiService.class).getWtSbDhMobileInfoList(queryMap)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }
}
