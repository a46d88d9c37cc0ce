package com.meldafen.hychatapp.model.bean;

/**
 * A chat reply as the chat server reports it, for both the request and each poll.
 */
public class ChatContentBean {
    /**
     * 0: still replying, 1: done.
     */
    private int status;
    private String globalId;
    private String result;

    public int getStatus() {
        return status;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getResult() {
        return result;
    }
}
