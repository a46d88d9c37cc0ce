/*
 * Holds one record as private fields behind plain getters and setters: a primitive long id,
 * strings for bno, mobile, sbmac, ggword, createdate and recordstatus, and boxed Longs for ggid
 * and the three integer time stamps.
 */
package com.meldafen.hychatapp.model.bean;

/**
 * Setters store their arguments as given.
 */
public class WtSbWifigg {
    /**
     * Primitive, so a fresh object reports id 0 rather than null.
     */
    private long id;

    private String bno;

    private String mobile;

    private String sbmac;
    private String ggword;
    private String createdate;
    /**
     * intdatetime, intdate and inttime are separate boxed Longs that read null until set; nothing
     * here keeps them consistent with each other or with createdate.
     */
    private Long intdatetime;
    private Long intdate;
    private Long inttime;
    /**
     * Boxed, so it may be null; unboxing getGgid() into a long while it is unset throws
     * NullPointerException.
     */
    private Long ggid;
    private String recordstatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBno() {
        return bno;
    }

    public void setBno(String bno) {
        this.bno = bno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSbmac() {
        return sbmac;
    }

    public void setSbmac(String sbmac) {
        this.sbmac = sbmac;
    }

    public String getGgword() {
        return ggword;
    }

    public void setGgword(String ggword) {
        this.ggword = ggword;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Long getIntdatetime() {
        return intdatetime;
    }

    public void setIntdatetime(Long intdatetime) {
        this.intdatetime = intdatetime;
    }

    public Long getIntdate() {
        return intdate;
    }

    public void setIntdate(Long intdate) {
        this.intdate = intdate;
    }

    public Long getInttime() {
        return inttime;
    }

    public void setInttime(Long inttime) {
        this.inttime = inttime;
    }

    public Long getGgid() {
        return ggid;
    }

    public void setGgid(Long ggid) {
        this.ggid = ggid;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    /**
     * recordstatus takes any string; no allowed set of values is checked.
     */
    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }
}
