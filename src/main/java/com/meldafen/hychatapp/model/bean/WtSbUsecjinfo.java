/*
 * Holds one record as private fields, each reached through a getter and a setter that assigns the
 * argument unchanged, with no trimming, conversion or range check. Most values, including the MAC,
 * SSID, speed and status fields, are strings. ID and COMPANYID are primitive longs that read 0
 * until set, MOBILEJL and the INTDATETIME, INTDATE and INTTIME stamps are boxed Longs that read
 * null until set, and LAT and LNG are BigDecimal. Accessor names copy the upper-case field names,
 * such as getID and setBNO.
 */
package com.meldafen.hychatapp.model.bean;

import java.math.BigDecimal;

public class WtSbUsecjinfo {
    /**
     * Primitive, so an unset ID reads 0 and cannot be told apart from a stored 0.
     */
    private long ID;
    private String BNO;
    private String CUSTNO;
    private String WXOPENID;
    private String SBMAC;
    private String MOBILEMAC;
    private String MOBILESEQ;
    private String ROUTEMAC;
    private String ROUTESSID;
    /**
     * Kept as a string, so any speed or strength comparison must parse the text first; the setter
     * does not check that it is numeric.
     */
    private String ROUTESPEED; //上网速度
    private String ROUTESTRONG; //信号强度
    private String ROUTEUNITS;
    private String XHDL;
    private String XHXL;
    private String XINDAO;
    /**
     * ISSD and ISROUTESSID are typed String, not boolean, so their accessors are getISSD and
     * getISROUTESSID and any value is compared as text.
     */
    private String ISSD;
    private String ISROUTESSID;
    private String BL1;
    private String ADDRESS; //地址详述
    /**
     * Boxed Long, so an unset distance is null rather than 0; assigning getMOBILEJL() to a long
     * while it is null throws NullPointerException.
     */
    private Long MOBILEJL; //采集距离 米
    /**
     * LAT and LNG are stored as passed with no scale, rounding or range applied, so 31.2 and 31.20
     * stay distinct BigDecimal values that equals treats as unequal.
     */
    private BigDecimal LAT;
    private BigDecimal LNG;
    private String PPDATE; //最新匹配时间
    private String PPURL; //最新匹配链接
    /**
     * Primitive like ID, so it reads 0 until setCOMPANYID runs and never holds null.
     */
    private long COMPANYID; //总经销商ID

    private String YGOPENID; //员工微信号OPENID
    private String SJOPENID; //上级微信号OPENID

    private String CREATEDATE;

    /**
     * INTDATETIME, INTDATE and INTTIME are independent boxed Longs; nothing here derives one from
     * another or from CREATEDATE, so each must be set separately.
     */
    private Long INTDATETIME;

    private Long INTDATE;

    private Long INTTIME;

    private String RECORDSTATUS;

    private String MOBILE;

    private String MOBILEXH; //采集手机型号

    private String MOBILECS; //采集手机系统

    private String DATALABELS; //数据标签，由经销商自己设置，表示sb设备属于什么模块

    private String REMACPRE;

    private String TFSTATUS;

    private String SUCCESSTFSTATUS;

    /**
     * Under the JavaBeans naming rule, a property whose first two letters are capitals keeps its
     * case, so getID and setID expose a property named ID, and likewise BNO, CUSTNO and the rest.
     */
    public long getID() {
        return ID;
    }

    /**
     * Accepts any long, including 0 and negatives.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    public String getBNO() {
        return BNO;
    }

    public void setBNO(String BNO) {
        this.BNO = BNO;
    }

    public String getCUSTNO() {
        return CUSTNO;
    }

    public void setCUSTNO(String CUSTNO) {
        this.CUSTNO = CUSTNO;
    }

    public String getWXOPENID() {
        return WXOPENID;
    }

    public void setWXOPENID(String WXOPENID) {
        this.WXOPENID = WXOPENID;
    }

    public String getSBMAC() {
        return SBMAC;
    }

    public void setSBMAC(String SBMAC) {
        this.SBMAC = SBMAC;
    }

    public String getMOBILEMAC() {
        return MOBILEMAC;
    }

    public void setMOBILEMAC(String MOBILEMAC) {
        this.MOBILEMAC = MOBILEMAC;
    }

    public String getMOBILESEQ() {
        return MOBILESEQ;
    }

    public void setMOBILESEQ(String MOBILESEQ) {
        this.MOBILESEQ = MOBILESEQ;
    }

    public String getROUTEMAC() {
        return ROUTEMAC;
    }

    public void setROUTEMAC(String ROUTEMAC) {
        this.ROUTEMAC = ROUTEMAC;
    }

    public String getROUTESSID() {
        return ROUTESSID;
    }

    public void setROUTESSID(String ROUTESSID) {
        this.ROUTESSID = ROUTESSID;
    }

    public String getROUTESPEED() {
        return ROUTESPEED;
    }

    public void setROUTESPEED(String ROUTESPEED) {
        this.ROUTESPEED = ROUTESPEED;
    }

    public String getROUTESTRONG() {
        return ROUTESTRONG;
    }

    public void setROUTESTRONG(String ROUTESTRONG) {
        this.ROUTESTRONG = ROUTESTRONG;
    }

    public String getROUTEUNITS() {
        return ROUTEUNITS;
    }

    public void setROUTEUNITS(String ROUTEUNITS) {
        this.ROUTEUNITS = ROUTEUNITS;
    }

    public String getXHDL() {
        return XHDL;
    }

    public void setXHDL(String XHDL) {
        this.XHDL = XHDL;
    }

    public String getXHXL() {
        return XHXL;
    }

    public void setXHXL(String XHXL) {
        this.XHXL = XHXL;
    }

    public String getXINDAO() {
        return XINDAO;
    }

    public void setXINDAO(String XINDAO) {
        this.XINDAO = XINDAO;
    }

    public String getISSD() {
        return ISSD;
    }

    public void setISSD(String ISSD) {
        this.ISSD = ISSD;
    }

    public String getISROUTESSID() {
        return ISROUTESSID;
    }

    public void setISROUTESSID(String ISROUTESSID) {
        this.ISROUTESSID = ISROUTESSID;
    }

    public String getBL1() {
        return BL1;
    }

    public void setBL1(String BL1) {
        this.BL1 = BL1;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public Long getMOBILEJL() {
        return MOBILEJL;
    }

    /**
     * Accepts null, which clears a previously set distance.
     */
    public void setMOBILEJL(Long MOBILEJL) {
        this.MOBILEJL = MOBILEJL;
    }

    public BigDecimal getLAT() {
        return LAT;
    }

    public void setLAT(BigDecimal LAT) {
        this.LAT = LAT;
    }

    public BigDecimal getLNG() {
        return LNG;
    }

    public void setLNG(BigDecimal LNG) {
        this.LNG = LNG;
    }

    public String getPPDATE() {
        return PPDATE;
    }

    public void setPPDATE(String PPDATE) {
        this.PPDATE = PPDATE;
    }

    public String getPPURL() {
        return PPURL;
    }

    public void setPPURL(String PPURL) {
        this.PPURL = PPURL;
    }

    public long getCOMPANYID() {
        return COMPANYID;
    }

    public void setCOMPANYID(long COMPANYID) {
        this.COMPANYID = COMPANYID;
    }

    public String getYGOPENID() {
        return YGOPENID;
    }

    public void setYGOPENID(String YGOPENID) {
        this.YGOPENID = YGOPENID;
    }

    public String getSJOPENID() {
        return SJOPENID;
    }

    public void setSJOPENID(String SJOPENID) {
        this.SJOPENID = SJOPENID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public Long getINTDATETIME() {
        return INTDATETIME;
    }

    /**
     * Accepts null, and does not check that the value agrees with INTDATE or INTTIME.
     */
    public void setINTDATETIME(Long INTDATETIME) {
        this.INTDATETIME = INTDATETIME;
    }

    public Long getINTDATE() {
        return INTDATE;
    }

    public void setINTDATE(Long INTDATE) {
        this.INTDATE = INTDATE;
    }

    public Long getINTTIME() {
        return INTTIME;
    }

    public void setINTTIME(Long INTTIME) {
        this.INTTIME = INTTIME;
    }

    public String getRECORDSTATUS() {
        return RECORDSTATUS;
    }

    public void setRECORDSTATUS(String RECORDSTATUS) {
        this.RECORDSTATUS = RECORDSTATUS;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getMOBILEXH() {
        return MOBILEXH;
    }

    public void setMOBILEXH(String MOBILEXH) {
        this.MOBILEXH = MOBILEXH;
    }

    public String getMOBILECS() {
        return MOBILECS;
    }

    public void setMOBILECS(String MOBILECS) {
        this.MOBILECS = MOBILECS;
    }

    public String getDATALABELS() {
        return DATALABELS;
    }

    /**
     * Stores the label text as given; nothing here splits or validates it.
     */
    public void setDATALABELS(String DATALABELS) {
        this.DATALABELS = DATALABELS;
    }

    public String getREMACPRE() {
        return REMACPRE;
    }

    public void setREMACPRE(String REMACPRE) {
        this.REMACPRE = REMACPRE;
    }

    public String getTFSTATUS() {
        return TFSTATUS;
    }

    public void setTFSTATUS(String TFSTATUS) {
        this.TFSTATUS = TFSTATUS;
    }

    public String getSUCCESSTFSTATUS() {
        return SUCCESSTFSTATUS;
    }

    /**
     * Like the other setters, stores any string unchanged, including null or empty.
     */
    public void setSUCCESSTFSTATUS(String SUCCESSTFSTATUS) {
        this.SUCCESSTFSTATUS = SUCCESSTFSTATUS;
    }

}
