package com.meldafen.hychatapp.presenter;

import android.text.TextUtils;

import com.pelnetro.mvp.RvPresenter;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.model.dto.common.PageResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public abstract class ListPresenter<V extends RvContract.V, DATA> extends RvPresenter<V, List<DATA>> {

    public static final int PAGE_START_INDEX = 1;

    public int pageIndex = PAGE_START_INDEX;
    public int pageSize = 50;

    @Override
    protected final Single<List<DATA>> provider(boolean refresh) {
        // A refresh always asks for page 1. Loading more asks for the page after the one last
        // recorded by onObtainPageData.
        return provider(refresh ? PAGE_START_INDEX : pageIndex + 1, pageSize)
                .map(new Function<PageResponse.Page<DATA>, List<DATA>>() {
                    @Override
                    public List<DATA> apply(PageResponse.Page<DATA> dataPage) throws Exception {
                        return onObtainPageData(dataPage);
                    }
                });
    }

    protected abstract Single<PageResponse.Page<DATA>> provider(int pageIndex, int pageSize);

    protected List<DATA> onObtainPageData(PageResponse.Page<DATA> dataPage) {
        final PageResponse.PageInfo pageInfo = dataPage.pageInfo;
        // Missing page info means no more pages. pageIndex then just steps by one, e.g. 3 becomes
        // 4.
        setHasMore(pageInfo != null ? !pageInfo.isEnd : false);
        // Stores the server's current page, so after a refresh this holds the page 1 reply's
        // value.
        pageIndex = pageInfo != null ? pageInfo.current : pageIndex + 1;
        return dataPage.data;
    }

    /* 不做额外处理，子类按需处理即可 */
    @Override
    protected List<DATA> onObtainData(boolean refresh, List<DATA> data) {
        return data;
    }

    /**
     * Puts the list filters of the customer and task screens into a request. Null or empty filters
     * are left out of the map entirely, so setting a filter to null or "" drops its key. Keys go
     * out exactly as written, including the capital E in Enddate.
     */
    protected static void putFilters(Map<String, String> params, String custType, String beginDate,
                                     String endDate, String keyword) {
        if (!TextUtils.isEmpty(custType)) {
            params.put("custType", custType);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("stdate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("Enddate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
    }
}
