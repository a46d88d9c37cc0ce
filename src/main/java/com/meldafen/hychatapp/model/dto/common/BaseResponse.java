package com.meldafen.hychatapp.model.dto.common;

import com.pelnetro.mvp.dto.Response;

/**
 * The server's envelope {"success":bool,"msg":"...","data":...} read by Gson; the content is
 * "data". JsonResp has the same envelope but keeps "data" as a String, so it cannot carry T.
 */
public class BaseResponse<T> implements Response<T> {

    public boolean success;

    public String msg;

    public T data;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public T getContent() {
        return data;
    }

    @Override
    public String message() {
        return msg;
    }
}
