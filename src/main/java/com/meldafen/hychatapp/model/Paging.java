/*
 * Page defaults: ten rows per page, page count unbounded until set.
 */
package com.meldafen.hychatapp.model;

public class Paging {

    public int pageSize = 10;
    public long rowCount = 0;
    public long current = 0;
    public long pageCount =  Long.MAX_VALUE;
    public boolean isEnd = false;

}
