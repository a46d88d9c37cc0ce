package com.meldafen.hychatapp.model.dto.common;

/**
 * A response whose content is the server's message text ("" when there is none), never null.
 */
public class MessageResponse extends BaseResponse<Object> {

    @Override
    public Object getContent() {
        return msg != null ? msg : "";
    }
}
