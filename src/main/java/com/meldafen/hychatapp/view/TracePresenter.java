/*
 * Fetches pages of market message records for the current account's phone number. Each page is
 * passed on unchanged after the server-response filter and the RxUtil threading transformer.
 */
package com.meldafen.hychatapp.view;

import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.Account;
import com.meldafen.hychatapp.model.bean.WtSbMarketData;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;

class TracePresenter extends ListPresenter<TraceFragment, WtSbMarketData> {
    @Override
    protected Single<PageResponse.Page<WtSbMarketData>> provider(int pageNum, int pageSize) {

        // The account is read when provider is called, not when the Single is subscribed. A null
        // account throws here, before any Single exists.
        Account account = AccountHelper.get().getAccount();
        // Only pageNum is sent to the server. The pageSize argument is not part of the query.
        return ApiEngine.createApiByCurrent(ApiService.class)
                .queryMarketDataResultList(account.phone, "4", pageNum)
                .compose(ResponseUtil.filterService())
                .compose(RxUtil.applyIoAndMain());
    }
}
