/*
 * Holds a single public, mutable content string set by the constructor.
 */
package com.meldafen.hychatapp.model.bean;

public class Trace{
    public String content;

    public Trace(String content){
        this.content = content;
    }
}
