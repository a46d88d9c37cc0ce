/*
 * Holds one record of eighteen fields as a Serializable bean, with a getter and setter for each
 * field and no other logic. The fourteen String setters trim surrounding whitespace before storing
 * and pass null through unchanged. The four BigDecimal setters store their argument exactly as
 * given. No method checks ranges, formats or relations between fields, so whatever a caller sets
 * is what the matching getter returns.
 */
package com.meldafen.hychatapp.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable lets instances go through Java object serialization, since every field
 * is a String or a BigDecimal and both of those types are serializable too.
 */
public class WtSbMbwhitename implements Serializable {
    /**
     * A BigDecimal id stays null until set, and setId stores it without trimming, rounding or
     * changing its scale.
     */
    private BigDecimal id;

    private String bno;

    private String currusername;

    private String name;

    private String mobile;

    private String szxs;

    private String djs;

    private String dx;

    private String address;

    private String drtype;

    private String recordstatus;

    private String createdate;

    /**
     * The three time-like fields are BigDecimal and are stored untouched, unlike the String fields
     * around them, which are trimmed.
     */
    private BigDecimal intdatetime;

    private BigDecimal intdate;

    private BigDecimal inttime;

    private String lat;

    private String lng;

    private String bachno;

    public BigDecimal getId() {
        return id;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public String getBno() {
        return bno;
    }

    public void setBno(String bno) {
        // The null check comes before trim() so that null is stored as null and no exception is
        // thrown. For example, "  abc  " is stored as "abc", and an all-blank string becomes the
        // empty string rather than null. Every String setter below follows the same pattern.
        this.bno = bno == null ? null : bno.trim();
    }

    public String getCurrusername() {
        return currusername;
    }

    public void setCurrusername(String currusername) {
        this.currusername = currusername == null ? null : currusername.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getSzxs() {
        return szxs;
    }

    public void setSzxs(String szxs) {
        this.szxs = szxs == null ? null : szxs.trim();
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs == null ? null : djs.trim();
    }

    public String getDx() {
        return dx;
    }

    public void setDx(String dx) {
        this.dx = dx == null ? null : dx.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getDrtype() {
        return drtype;
    }

    public void setDrtype(String drtype) {
        this.drtype = drtype == null ? null : drtype.trim();
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus == null ? null : recordstatus.trim();
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        // createdate is plain text that is only trimmed; nothing parses it as a date, so any
        // string is accepted.
        this.createdate = createdate == null ? null : createdate.trim();
    }

    public BigDecimal getIntdatetime() {
        return intdatetime;
    }

    public void setIntdatetime(BigDecimal intdatetime) {
        this.intdatetime = intdatetime;
    }

    public BigDecimal getIntdate() {
        return intdate;
    }

    public void setIntdate(BigDecimal intdate) {
        this.intdate = intdate;
    }

    public BigDecimal getInttime() {
        return inttime;
    }

    public void setInttime(BigDecimal inttime) {
        this.inttime = inttime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        // lat and lng are kept as trimmed Strings and are never parsed as numbers, so a value such
        // as "abc" is stored without complaint.
        this.lat = lat == null ? null : lat.trim();
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng == null ? null : lng.trim();
    }

    public String getBachno() {
        return bachno;
    }

    public void setBachno(String bachno) {
        this.bachno = bachno == null ? null : bachno.trim();
    }
}
