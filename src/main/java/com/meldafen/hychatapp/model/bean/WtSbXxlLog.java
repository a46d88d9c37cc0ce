/*
 * Holds one log record as private fields with plain getters and setters that store arguments
 * unchanged: primitive long id and sendid, strings for bno, mobile, sendmobile, recordstatus and
 * createdate, and boxed Long time stamps.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbXxlLog {
    private long id;
    /**
     * Primitive, so a log built without setSendid reads 0 and never null.
     */
    private long sendid;
    private String bno; //公司编号
    private String mobile; //发送短信号码
    private String sendmobile;
    /**
     * Free text: the setter accepts any string, so values outside the states listed here are
     * stored as well.
     */
    private String recordstatus; //成功，提交，发送失败 ，未知
    private String createdate;
    /**
     * Boxed, so intdatetime, intdate and inttime read null until set; unboxing a null one throws
     * NullPointerException.
     */
    private Long intdatetime;
    private Long intdate;
    private Long inttime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSendid() {
        return sendid;
    }

    public void setSendid(long sendid) {
        this.sendid = sendid;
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

    public String getSendmobile() {
        return sendmobile;
    }

    public void setSendmobile(String sendmobile) {
        this.sendmobile = sendmobile;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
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
}
