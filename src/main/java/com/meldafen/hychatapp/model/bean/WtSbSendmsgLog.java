/*
 * Holds one record of ten fields as a plain bean: two primitive long ids, five Strings and three
 * boxed Long time fields. Every setter stores its argument unchanged and every getter returns the
 * stored value.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbSendmsgLog {
    private long id;
    /**
     * sendid is a primitive long, so an unset value reads 0 and cannot be null. The value 0 is
     * therefore what an unassigned sendid looks like to callers.
     */
    private long sendid;
    private String bno;
    private String mobile;
    /**
     * sendmobile and mobile are separate fields; setting one never changes the other.
     */
    private String sendmobile;
    private String recordstatus;
    private String createdate;
    /**
     * Unlike sendid, the time fields are boxed Longs and stay null until set.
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
