/*
 * Holds one record as private fields behind plain getters and setters that assign their arguments
 * unchanged. Besides a primitive long id and descriptive strings, it carries seven boxed Long
 * counters and three boxed Long time stamps, all null until set.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbXxl {
    /**
     * Primitive, so an unset id reads 0.
     */
    private long id;
    private String bno; //公司编号
    private String mobile;
    /**
     * mobile, khmobile and djmobile are separate strings with no format check.
     */
    private String khmobile;
    private String title;
    private String shenhedesc;
    private String cllink;
    private String tfqd;
    private String djmobile;
    private String datatj;
    /**
     * The seven counters are independent boxed Longs and nothing checks that they add up, so
     * setSendcnt(3) followed by setSuccesscnt(5) stores both as given.
     */
    private Long sendcnt; //发送数量
    private Long dengdaicnt;  //等待反馈数量
    private Long tijiaocnt;  //提交数量
    private Long successcnt;  //成功数量
    private Long failcnt; //发送失败数量
    private Long weizhicnt;  //未知数量
    private Long shenhecnt; //审核通过数量
    /**
     * sendtype and recordstatus accept any string; this class defines no allowed values.
     */
    private String sendtype;
    private String recordstatus;
    private String createdate;
    /**
     * Stored separately from createdate and from each other; no setter derives or cross-checks
     * them.
     */
    private Long intdatetime;
    private Long intdate;
    private Long inttime;

    public long getId() {
        return id;
    }

    /**
     * Any long is accepted, including 0, which is also the unset value.
     */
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

    public String getKhmobile() {
        return khmobile;
    }

    public void setKhmobile(String khmobile) {
        this.khmobile = khmobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShenhedesc() {
        return shenhedesc;
    }

    public void setShenhedesc(String shenhedesc) {
        this.shenhedesc = shenhedesc;
    }

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public String getTfqd() {
        return tfqd;
    }

    public void setTfqd(String tfqd) {
        this.tfqd = tfqd;
    }

    public String getDjmobile() {
        return djmobile;
    }

    public void setDjmobile(String djmobile) {
        this.djmobile = djmobile;
    }

    public String getDatatj() {
        return datatj;
    }

    public void setDatatj(String datatj) {
        this.datatj = datatj;
    }

    /**
     * Returns null when the count was never set, so code that sums the counters must treat null as
     * absent, because unboxing it throws NullPointerException.
     */
    public Long getSendcnt() {
        return sendcnt;
    }

    public void setSendcnt(Long sendcnt) {
        this.sendcnt = sendcnt;
    }

    public Long getDengdaicnt() {
        return dengdaicnt;
    }

    public void setDengdaicnt(Long dengdaicnt) {
        this.dengdaicnt = dengdaicnt;
    }

    public Long getTijiaocnt() {
        return tijiaocnt;
    }

    public void setTijiaocnt(Long tijiaocnt) {
        this.tijiaocnt = tijiaocnt;
    }

    public Long getSuccesscnt() {
        return successcnt;
    }

    /**
     * Accepts null as well as negative values, which are stored unchanged.
     */
    public void setSuccesscnt(Long successcnt) {
        this.successcnt = successcnt;
    }

    public Long getFailcnt() {
        return failcnt;
    }

    public void setFailcnt(Long failcnt) {
        this.failcnt = failcnt;
    }

    public Long getWeizhicnt() {
        return weizhicnt;
    }

    public void setWeizhicnt(Long weizhicnt) {
        this.weizhicnt = weizhicnt;
    }

    public Long getShenhecnt() {
        return shenhecnt;
    }

    public void setShenhecnt(Long shenhecnt) {
        this.shenhecnt = shenhecnt;
    }

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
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

    /**
     * Like every setter here, stores the value as passed, including null.
     */
    public void setInttime(Long inttime) {
        this.inttime = inttime;
    }
}
