package com.meldafen.hychatapp.view;

import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class CustomizedPresenter extends ListPresenter<CustomizedFragment, Object> {
    @Override
    protected Single<PageResponse.Page<Object>> provider(int pageIndex, int pageSize) {
        // Every page resolves to the content of a response with empty data, whatever the page
        // index and size. The work runs when the Single is subscribed.
        return Single.fromCallable(new Callable<PageResponse.Page<Object>>() {
            @Override
            public PageResponse.Page<Object> call() throws Exception {
                PageResponse<Object> response = new PageResponse<>();
                response.data = new ArrayList<>();
                return response.getContent();
            }
        });
    }
}
