/*
 * Holds a single public, mutable content string set by the constructor.
 */
package com.meldafen.hychatapp.model.bean;

public class Message{
    public String content;

    public Message(String content){
        this.content = content;
    }
}
