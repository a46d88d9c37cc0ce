package com.meldafen.hychatapp.model.bean;

/**
 * 默认提示: the greeting of the chat screen.
 */
public class Morentishi {
    private String content;

    public String getContent() {
        return content;
    }
}
