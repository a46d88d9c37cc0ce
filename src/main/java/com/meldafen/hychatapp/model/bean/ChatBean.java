/*
 * Mutable holder of three strings with plain getters and setters. The fields are package-private,
 * so classes in the same package can also reach them directly.
 */
package com.meldafen.hychatapp.model.bean;

public class ChatBean {
    String apiKey;
    String queryMessage;
    String type;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getQueryMessage() {
        return queryMessage;
    }

    public void setQueryMessage(String queryMessage) {
        this.queryMessage = queryMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
