/*
 * Mutable data holder with ten fields, each with a matching getter and setter that store and
 * return values as given, without checks or conversion.
 */
package com.meldafen.hychatapp.model.bean;

/**
 * Applies to the whole class, so every field and accessor below falls under the same suppression.
 */
@SuppressWarnings("all")
public class Chizhicauxn {
    /**
     * allcnt and unusecnt are long while usecnt and zrcnt are int, so only the first two hold
     * values above 2,147,483,647. All four are primitives that default to 0, so an unset value and
     * a real 0 look the same.
     */
    private long allcnt;
    private String bno;
    private String id;
    private String mobile;
    private String qdname;
    private String qdno;
    private long unusecnt;
    private int usecnt;
    private int zrcnt;
    /**
     * zrje is kept as text, unlike the numeric fields around it; any arithmetic on it needs
     * parsing by the caller.
     */
    private String zrje;

    public long getAllcnt() {
        return allcnt;
    }

    public void setAllcnt(long allcnt) {
        this.allcnt = allcnt;
    }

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

    public long getUnusecnt() {
        return unusecnt;
    }

    public void setUnusecnt(long unusecnt) {
        this.unusecnt = unusecnt;
    }

    public int getUsecnt() {
        return usecnt;
    }

    public void setUsecnt(int usecnt) {
        this.usecnt = usecnt;
    }

    public int getZrcnt() {
        return zrcnt;
    }

    public void setZrcnt(int zrcnt) {
        this.zrcnt = zrcnt;
    }

    public String getZrje() {
        return zrje;
    }

    public void setZrje(String zrje) {
        this.zrje = zrje;
    }
}
