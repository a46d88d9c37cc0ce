package com.meldafen.hychatapp.model.bean;

/**
 * One message of a conversation; fastjson writes it through the getters as {"content","role"}.
 */
public class ChatMessage {
    /**
     * "system", "user" or "assistant".
     */
    private String role;
    private String content;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
