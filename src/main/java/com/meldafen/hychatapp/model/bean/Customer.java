/*
 * Holds a single public, mutable name set by the constructor.
 */
package com.meldafen.hychatapp.model.bean;

public class Customer{
    public String name;

    public Customer(String name){
        this.name = name;
    }
}
