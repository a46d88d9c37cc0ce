/*
 * Holds one record of ten fields: a primitive id, four Strings, one BigDecimal and four boxed Long
 * counts. Each field has a plain getter and setter that store values as given, with no trimming or
 * validation.
 */
package com.meldafen.hychatapp.model.bean;

import java.math.BigDecimal;

public class WtSbQd {
    /**
     * The id is a primitive long, so a new instance reads 0 and setId cannot take null.
     */
    private long id;
    private String bno;
    private String mobile;
    /**
     * zrje is stored without rounding. BigDecimal keeps the scale it was given, so 1.0 and 1.00
     * are not equal under equals() even though compareTo() returns 0 for them.
     */
    private BigDecimal zrje;
    private String qdno;
    private String qdname;
    /**
     * The four counts are boxed Longs that start as null. No setter keeps any relation among them,
     * so unusecnt is not recomputed when allcnt or usecnt changes.
     */
    private Long allcnt;
    private Long usecnt;
    private Long unusecnt;
    private Long zrcnt;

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

    public BigDecimal getZrje() {
        return zrje;
    }

    public void setZrje(BigDecimal zrje) {
        this.zrje = zrje;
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
}
