/*
 * Holds a small mutable JavaBean whose fields, apart from sbmac and id, reuse names and types from
 * WtSbJob: bno and mobile, the cj, sb and usesb count pairs, recordstatus, and the
 * createdate/intdatetime/intdate/inttime group. Each field has a plain getter and setter; none
 * validates or derives anything.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbJobsb {
    private String bno;
    private String mobile;
    /**
     * sbmac is the only field here with no counterpart in WtSbJob or WtSbJobHis; it is a String
     * stored as given.
     */
    private String sbmac;
    private Long allcjcnt;
    private Long cjcnt;
    private Long allsbcnt;
    private Long sbcnt;
    private Long allusesbcnt;
    private Long usesbcnt;
    private String recordstatus;
    private String createdate;
    private Long intdatetime;
    private Long intdate;
    private Long inttime;
    /**
     * Primitive long id defaults to 0 and cannot hold null, matching WtSbJobHis but not WtSbJob's
     * String id.
     */
    private long id;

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

    public Long getAllcjcnt() {
        return allcjcnt;
    }

    public void setAllcjcnt(Long allcjcnt) {
        this.allcjcnt = allcjcnt;
    }

    public Long getCjcnt() {
        return cjcnt;
    }

    public void setCjcnt(Long cjcnt) {
        this.cjcnt = cjcnt;
    }

    public Long getAllsbcnt() {
        return allsbcnt;
    }

    public void setAllsbcnt(Long allsbcnt) {
        this.allsbcnt = allsbcnt;
    }

    public Long getSbcnt() {
        return sbcnt;
    }

    public void setSbcnt(Long sbcnt) {
        this.sbcnt = sbcnt;
    }

    public Long getAllusesbcnt() {
        return allusesbcnt;
    }

    public void setAllusesbcnt(Long allusesbcnt) {
        this.allusesbcnt = allusesbcnt;
    }

    public Long getUsesbcnt() {
        return usesbcnt;
    }

    /**
     * Sets only usesbcnt; allusesbcnt is a separate field that this call leaves unchanged.
     */
    public void setUsesbcnt(Long usesbcnt) {
        this.usesbcnt = usesbcnt;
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
