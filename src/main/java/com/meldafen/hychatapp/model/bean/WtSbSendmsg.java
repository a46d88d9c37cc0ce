/*
 * Holds one record of twenty-one fields as a plain bean: a primitive id, eleven Strings including
 * msg and createdate, seven Long counters, and three Long time fields. Getters and setters only
 * read and write their own field, with no trimming, validation or derived values. The accessor
 * order differs from the field order, which has no effect on behaviour.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbSendmsg {
    /**
     * The primitive long id reads 0 until set and cannot hold null.
     */
    private long id;
    private String khmobile;
    private String title;
    private String bno;
    private String mobile;
    /**
     * msg is stored exactly as given; no length limit, trimming or escaping is applied here.
     */
    private String msg;
    private String datatj;
    /**
     * The seven counters are independent boxed Longs, null until set. Nothing here keeps sendcnt
     * equal to any sum of the others, and unboxing a null counter into a long throws a
     * NullPointerException.
     */
    private Long sendcnt;
    private Long dengdaicnt;
    private Long tijiaocnt;
    private Long successcnt;
    private Long failcnt;
    private Long weizhicnt;
    private Long shenhecnt;
    private String shenhedesc;
    private String sendtype;
    private String recordstatus;
    private String createdate;
    /**
     * The same-named fields in WtSbMbwhitename are BigDecimal, so moving a value between the two
     * classes needs an explicit conversion such as longValue() or BigDecimal.valueOf().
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

    /**
     * getShenhedesc and setShenhedesc sit here although shenhedesc is declared after shenhecnt;
     * only the field itself matters to behaviour.
     */
    public String getShenhedesc() {
        return shenhedesc;
    }

    public void setShenhedesc(String shenhedesc) {
        this.shenhedesc = shenhedesc;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDatatj() {
        return datatj;
    }

    public void setDatatj(String datatj) {
        this.datatj = datatj;
    }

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

    public void setInttime(Long inttime) {
        this.inttime = inttime;
    }
}
