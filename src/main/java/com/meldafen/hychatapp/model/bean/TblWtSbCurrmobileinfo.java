/*
 * Mutable holder with one private field per property, each read and written through a getter and
 * setter named after the field exactly, as getGSLAT for GSLAT. The fields use three kinds of
 * types. Most are String; the coordinate-like pairs are BigDecimal; the numeric fields are boxed
 * Long, except ID, which is a primitive long. No accessor validates, converts or copies, so the
 * object holds exactly what was last set.
 */
package com.meldafen.hychatapp.model.bean;

import java.math.BigDecimal;

/**
 * Applies to the whole class, so every field and accessor below falls under the same suppression.
 */
@SuppressWarnings("ALL")
public class TblWtSbCurrmobileinfo {
    /**
     * BigDecimal keeps exact decimals, but its equals also compares scale: 1.0 and 1.00 are not
     * equal, while compareTo returns 0 for them. Compare these values with compareTo when only the
     * amount matters.
     */
    private BigDecimal GSLAT;
    private BigDecimal GSLNG;
    private String GSSZXS;
    private String GSDJS;
    private String GSDX;
    private String GSADDRESS;
    private String MBPRE7;
    private String ISOPEN;
    private String NAME;
    private String QQ;
    private String EMAIL;
    private String WEIXIN;
    /**
     * ID is the only primitive here. It reads 0 when unset and can never be null, so a missing ID
     * cannot be told from an ID of 0.
     */
    private long ID;
    /**
     * The String fields from here on keep text exactly as set. Null and the empty string stay
     * distinct, and nothing is trimmed or checked.
     */
    private String BNO;
    private String SBMAC;
    private String MOBILE;
    private String MOBILEXH;
    private String MOBILECS;
    private String CJLY;
    private String LYDESC;
    private String MOBILEMAC;
    private String IMEI;
    private String IMSI;
    private String TMSI;
    private String PIN;
    private String COMPANYNAME;
    private String TEL;
    private String SZXS;
    private String DJS;
    private String DX;
    private String ADDRESS;
    private String HY;
    private String HYDESC;
    private String NNAME;
    private String XB;
    private String ZY;
    private String XQ;
    private String CQCS;
    private String CYAPP;
    private String CYWEBSITE;
    private String XHZX;
    private String CSRQ;
    /**
     * MOBILEJL is a boxed Long, so it reads null until set. Assigning its getter's result to a
     * long unboxes it and throws NullPointerException when it is null.
     */
    private Long MOBILEJL;
    /**
     * LAT and LNG have the same BigDecimal scale rules as GSLAT and GSLNG above.
     */
    private BigDecimal LAT;
    private BigDecimal LNG;
    /**
     * CREATEDATE is text while the three INT fields that follow are Long. No parsing happens in
     * this class, so the two kinds are never checked against each other.
     */
    private String CREATEDATE;
    private Long INTDATETIME;
    private Long INTDATE;
    private Long INTTIME;
    private String RECORDSTATUS;
    private String DATALABELS;
    private String ISLX;
    /**
     * ZJLXDATETIME is text while ZJLXDATE and ZJLXTIME are Long, the same split as CREATEDATE and
     * the INT fields.
     */
    private String ZJLXDATETIME;
    private Long ZJLXDATE;
    private Long ZJLXTIME;
    /**
     * These five Long fields are boxed, so each reads null rather than 0 until set, unlike ID.
     */
    private Long LDCNT;
    private Long QDCNT;
    private Long WJCNT;
    private Long DXCNT;
    private Long XXLCNT;
    private String BZDESC;
    private String BL1;
    private String IP;

    /**
     * BigDecimal is immutable, so handing out the stored reference gives callers no way to change
     * this object's value through it.
     */
    public BigDecimal getGSLAT() {
        return GSLAT;
    }

    /**
     * Accepts null, which later makes getGSLAT return null; no scale or range is enforced.
     */
    public void setGSLAT(BigDecimal value) {
        this.GSLAT = value;
    }

    public BigDecimal getGSLNG() {
        return GSLNG;
    }

    public void setGSLNG(BigDecimal value) {
        this.GSLNG = value;
    }

    public String getGSSZXS() {
        return GSSZXS;
    }

    public void setGSSZXS(String value) {
        this.GSSZXS = value;
    }

    public String getGSDJS() {
        return GSDJS;
    }

    public void setGSDJS(String value) {
        this.GSDJS = value;
    }

    public String getGSDX() {
        return GSDX;
    }

    public void setGSDX(String value) {
        this.GSDX = value;
    }

    public String getGSADDRESS() {
        return GSADDRESS;
    }

    public void setGSADDRESS(String value) {
        this.GSADDRESS = value;
    }

    public String getMBPRE7() {
        return MBPRE7;
    }

    public void setMBPRE7(String value) {
        this.MBPRE7 = value;
    }

    public String getISOPEN() {
        return ISOPEN;
    }

    public void setISOPEN(String value) {
        this.ISOPEN = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String value) {
        this.QQ = value;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String value) {
        this.EMAIL = value;
    }

    public String getWEIXIN() {
        return WEIXIN;
    }

    public void setWEIXIN(String value) {
        this.WEIXIN = value;
    }

    /**
     * Returns 0 for an object whose ID was never set.
     */
    public long getID() {
        return ID;
    }

    /**
     * Takes a primitive, so passing a null Long here unboxes it and throws NullPointerException
     * before the setter runs.
     */
    public void setID(long value) {
        this.ID = value;
    }

    public String getBNO() {
        return BNO;
    }

    public void setBNO(String value) {
        this.BNO = value;
    }

    public String getSBMAC() {
        return SBMAC;
    }

    public void setSBMAC(String value) {
        this.SBMAC = value;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String value) {
        this.MOBILE = value;
    }

    public String getMOBILEXH() {
        return MOBILEXH;
    }

    public void setMOBILEXH(String value) {
        this.MOBILEXH = value;
    }

    public String getMOBILECS() {
        return MOBILECS;
    }

    public void setMOBILECS(String value) {
        this.MOBILECS = value;
    }

    public String getCJLY() {
        return CJLY;
    }

    public void setCJLY(String value) {
        this.CJLY = value;
    }

    public String getLYDESC() {
        return LYDESC;
    }

    public void setLYDESC(String value) {
        this.LYDESC = value;
    }

    public String getMOBILEMAC() {
        return MOBILEMAC;
    }

    public void setMOBILEMAC(String value) {
        this.MOBILEMAC = value;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String value) {
        this.IMEI = value;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String value) {
        this.IMSI = value;
    }

    public String getTMSI() {
        return TMSI;
    }

    public void setTMSI(String value) {
        this.TMSI = value;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String value) {
        this.PIN = value;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public void setCOMPANYNAME(String value) {
        this.COMPANYNAME = value;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String value) {
        this.TEL = value;
    }

    public String getSZXS() {
        return SZXS;
    }

    public void setSZXS(String value) {
        this.SZXS = value;
    }

    public String getDJS() {
        return DJS;
    }

    public void setDJS(String value) {
        this.DJS = value;
    }

    public String getDX() {
        return DX;
    }

    public void setDX(String value) {
        this.DX = value;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String value) {
        this.ADDRESS = value;
    }

    public String getHY() {
        return HY;
    }

    public void setHY(String value) {
        this.HY = value;
    }

    public String getHYDESC() {
        return HYDESC;
    }

    public void setHYDESC(String value) {
        this.HYDESC = value;
    }

    public String getNNAME() {
        return NNAME;
    }

    public void setNNAME(String value) {
        this.NNAME = value;
    }

    public String getXB() {
        return XB;
    }

    public void setXB(String value) {
        this.XB = value;
    }

    public String getZY() {
        return ZY;
    }

    public void setZY(String value) {
        this.ZY = value;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String value) {
        this.XQ = value;
    }

    public String getCQCS() {
        return CQCS;
    }

    public void setCQCS(String value) {
        this.CQCS = value;
    }

    public String getCYAPP() {
        return CYAPP;
    }

    public void setCYAPP(String value) {
        this.CYAPP = value;
    }

    public String getCYWEBSITE() {
        return CYWEBSITE;
    }

    public void setCYWEBSITE(String value) {
        this.CYWEBSITE = value;
    }

    public String getXHZX() {
        return XHZX;
    }

    public void setXHZX(String value) {
        this.XHZX = value;
    }

    public String getCSRQ() {
        return CSRQ;
    }

    public void setCSRQ(String value) {
        this.CSRQ = value;
    }

    /**
     * May return null; see the field's note on unboxing.
     */
    public Long getMOBILEJL() {
        return MOBILEJL;
    }

    /**
     * Accepts null, unlike setID.
     */
    public void setMOBILEJL(Long value) {
        this.MOBILEJL = value;
    }

    /**
     * Returns the stored reference; immutability keeps it from being changed through the caller.
     */
    public BigDecimal getLAT() {
        return LAT;
    }

    public void setLAT(BigDecimal value) {
        this.LAT = value;
    }

    public BigDecimal getLNG() {
        return LNG;
    }

    public void setLNG(BigDecimal value) {
        this.LNG = value;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String value) {
        this.CREATEDATE = value;
    }

    /**
     * Returns the boxed value, which is null when the field was never set.
     */
    public Long getINTDATETIME() {
        return INTDATETIME;
    }

    public void setINTDATETIME(Long value) {
        this.INTDATETIME = value;
    }

    public Long getINTDATE() {
        return INTDATE;
    }

    public void setINTDATE(Long value) {
        this.INTDATE = value;
    }

    public Long getINTTIME() {
        return INTTIME;
    }

    public void setINTTIME(Long value) {
        this.INTTIME = value;
    }

    public String getRECORDSTATUS() {
        return RECORDSTATUS;
    }

    public void setRECORDSTATUS(String value) {
        this.RECORDSTATUS = value;
    }

    public String getDATALABELS() {
        return DATALABELS;
    }

    public void setDATALABELS(String value) {
        this.DATALABELS = value;
    }

    public String getISLX() {
        return ISLX;
    }

    public void setISLX(String value) {
        this.ISLX = value;
    }

    public String getZJLXDATETIME() {
        return ZJLXDATETIME;
    }

    public void setZJLXDATETIME(String value) {
        this.ZJLXDATETIME = value;
    }

    public Long getZJLXDATE() {
        return ZJLXDATE;
    }

    public void setZJLXDATE(Long value) {
        this.ZJLXDATE = value;
    }

    public Long getZJLXTIME() {
        return ZJLXTIME;
    }

    public void setZJLXTIME(Long value) {
        this.ZJLXTIME = value;
    }

    /**
     * Returns null rather than 0 when the field was never set, so callers summing these must
     * handle null.
     */
    public Long getLDCNT() {
        return LDCNT;
    }

    public void setLDCNT(Long value) {
        this.LDCNT = value;
    }

    public Long getQDCNT() {
        return QDCNT;
    }

    public void setQDCNT(Long value) {
        this.QDCNT = value;
    }

    public Long getWJCNT() {
        return WJCNT;
    }

    public void setWJCNT(Long value) {
        this.WJCNT = value;
    }

    public Long getDXCNT() {
        return DXCNT;
    }

    public void setDXCNT(Long value) {
        this.DXCNT = value;
    }

    public Long getXXLCNT() {
        return XXLCNT;
    }

    public void setXXLCNT(Long value) {
        this.XXLCNT = value;
    }

    public String getBZDESC() {
        return BZDESC;
    }

    public void setBZDESC(String value) {
        this.BZDESC = value;
    }

    public String getBL1() {
        return BL1;
    }

    public void setBL1(String value) {
        this.BL1 = value;
    }

    /**
     * Returns the text as last set, or null if it never was.
     */
    public String getIP() {
        return IP;
    }

    public void setIP(String value) {
        this.IP = value;
    }
}
