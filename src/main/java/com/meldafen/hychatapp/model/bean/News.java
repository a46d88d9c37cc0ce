package com.meldafen.hychatapp.model.bean;

/**
 * A news line of the home screen.
 */
public class News {
    public String title;
    public String date;

    public News(String title, String date) {
        this.title = title;
        this.date = date;
    }
}
