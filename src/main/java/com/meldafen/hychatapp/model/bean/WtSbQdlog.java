/*
 * Holds one record of fourteen fields as a plain bean. It shares qdno, qdname and the four count
 * fields with WtSbQd, and adds xjmobile, usetype and three Long time fields. Every setter stores
 * its argument as given, and no method derives one field from another.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbQdlog {
    /**
     * The primitive long id reads 0 until set and can never be null.
     */
    private long id;
    private String bno;
    private String xjmobile;
    private String mobile;
    private String usetype;
    private String qdno;
    private String qdname;
    /**
     * These counts are boxed Longs, null until set. The class holds no reference to any WtSbQd
     * object, so changing one does not affect the other.
     */
    private Long allcnt;
    private Long usecnt;
    private Long unusecnt;
    private Long zrcnt;
    /**
     * usedatetime, usedate and usetime are separate fields; nothing here derives one from another,
     * so a caller that sets one must set the others to keep them consistent.
     */
    private Long usedatetime;
    private Long usedate;
    private Long usetime;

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

    public String getXjmobile() {
        return xjmobile;
    }

    public void setXjmobile(String xjmobile) {
        this.xjmobile = xjmobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsetype() {
        return usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    public String getQdno() {
        return qdno;
    }

    public void setQdno(String qdno) {
        this.qdno = qdno;
    }

    public String getQdname() {
        return qdname;
    }

    public void setQdname(String qdname) {
        this.qdname = qdname;
    }

    public Long getAllcnt() {
        return allcnt;
    }

    public void setAllcnt(Long allcnt) {
        this.allcnt = allcnt;
    }

    public Long getUsecnt() {
        return usecnt;
    }

    public void setUsecnt(Long usecnt) {
        this.usecnt = usecnt;
    }

    public Long getUnusecnt() {
        return unusecnt;
    }

    public void setUnusecnt(Long unusecnt) {
        this.unusecnt = unusecnt;
    }

    public Long getZrcnt() {
        return zrcnt;
    }

    public void setZrcnt(Long zrcnt) {
        this.zrcnt = zrcnt;
    }

    public Long getUsedatetime() {
        return usedatetime;
    }

    public void setUsedatetime(Long usedatetime) {
        this.usedatetime = usedatetime;
    }

    public Long getUsedate() {
        return usedate;
    }

    public void setUsedate(Long usedate) {
        this.usedate = usedate;
    }

    public Long getUsetime() {
        return usetime;
    }

    public void setUsetime(Long usetime) {
        this.usetime = usetime;
    }
}
