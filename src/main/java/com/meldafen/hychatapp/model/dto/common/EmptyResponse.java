package com.meldafen.hychatapp.model.dto.common;

/**
 * A response whose "data" does not matter. On success the content is never null, since
 * ResponseUtil turns null content into an error.
 */
public class EmptyResponse extends BaseResponse<Object> {

    @Override
    public Object getContent() {
        return data != null ? data : "";
    }
}
