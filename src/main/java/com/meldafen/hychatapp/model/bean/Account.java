/*
 * Holds a phone and password pair as public mutable fields, set together by the constructor.
 */
package com.meldafen.hychatapp.model.bean;

public class Account {
    public String phone;
    public String pwd;

    public Account(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }
}
