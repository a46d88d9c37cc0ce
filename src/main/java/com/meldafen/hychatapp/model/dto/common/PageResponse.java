package com.meldafen.hychatapp.model.dto.common;

import com.pelnetro.mvp.dto.Response;

import java.util.List;

/**
 * A page of the server's list: "data" holds the rows and "pg" the paging of the envelope.
 */
public class PageResponse<T> implements Response<PageResponse.Page<T>> {

    public boolean success;

    public String msg;

    public List<T> data;

    public PageInfo pg;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Page<T> getContent() {
        return new Page<>(data, pg);
    }

    @Override
    public String message() {
        return msg;
    }

    public static class Page<T> {
        public List<T> data;
        public PageInfo pageInfo;

        public Page(List<T> data, PageInfo pageInfo) {
            this.data = data;
            this.pageInfo = pageInfo;
        }
    }

    /**
     * The "pg" object. Like model.Paging but with an int current page, as the list presenters
     * keep it.
     */
    public static class PageInfo {
        public int current;
        public boolean isEnd;
        public long pageCount;
        public long rowCount;
        public int pageSize;
    }
}
