/*
 * Mutable data holder with eleven fields, each exposed through a getter and setter that pass
 * values through unchanged.
 */
package com.meldafen.hychatapp.model.bean;

public class Logbean {
    private String bno;
    private String id;
    private String mobile;
    private String qdname;
    private String qdno;
    /**
     * The four numeric fields are primitives, so they are never null and read 0 until set.
     * usedatetime is long, while usecnt, usedate and usetime are int and top out at 2,147,483,647.
     */
    private int usecnt;
    private int usedate;
    private long usedatetime;
    private int usetime;
    /**
     * Text fields, usetype and the rest, default to null, so unlike the numbers they can show that
     * nothing was set.
     */
    private String usetype;
    private String xjmobile;

    public String getBno() {
        return bno;
    }

    public void setBno(String bno) {
        this.bno = bno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQdname() {
        return qdname;
    }

    public void setQdname(String qdname) {
        this.qdname = qdname;
    }

    public String getQdno() {
        return qdno;
    }

    public void setQdno(String qdno) {
        this.qdno = qdno;
    }

    public int getUsecnt() {
        return usecnt;
    }

    public void setUsecnt(int usecnt) {
        this.usecnt = usecnt;
    }

    public int getUsedate() {
        return usedate;
    }

    public void setUsedate(int usedate) {
        this.usedate = usedate;
    }

    public long getUsedatetime() {
        return usedatetime;
    }

    public void setUsedatetime(long usedatetime) {
        this.usedatetime = usedatetime;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public String getUsetype() {
        return usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    public String getXjmobile() {
        return xjmobile;
    }

    /**
     * Like every setter here, it stores the value as given, null included, with no validation.
     */
    public void setXjmobile(String xjmobile) {
        this.xjmobile = xjmobile;
    }
}
