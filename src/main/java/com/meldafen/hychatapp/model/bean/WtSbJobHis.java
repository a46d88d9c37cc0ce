/*
 * Holds a mutable JavaBean with the same field names and types as WtSbJob from bno through
 * autocnt, plus its own id, each reached through a plain getter and setter that store and return
 * values without checks. It has none of WtSbJob's later fields, from isff through bdmb, so values
 * held in those have no place here. No constructor is declared: the Long and String fields start
 * null and the primitive id starts at 0.
 */
package com.meldafen.hychatapp.model.bean;

/**
 * Shares no supertype or interface with WtSbJob in its declaration, so moving data between them is
 * field by field; a copy that skips a setter leaves that field null.
 */
public class WtSbJobHis {
    private String bno;
    private String mobile;
    private Long jobdate;
    private String jobtype;
    private Long tfcnt;
    private String appid;
    private String sercetkey;
    private String shopid;
    private String routessid;
    private String createdate;
    private Long intdatetime;
    private Long intdate;
    private Long inttime;
    private String recordstatus;
    private Long alltfcnt;
    private Long alljdcnt;
    private Long jdcnt;
    private Long allsuccesscnt;
    private Long succcesscnt;
    private Long allfailcnt;
    private Long failcnt;
    private Long allcjcnt;
    private Long cjcnt;
    private Long allsbcnt;
    private Long sbcnt;
    private Long allusesbcnt;
    private Long usesbcnt;
    private Long qdcnt;
    private String hytype;
    private String hydesc;
    /**
     * sjwebsite is declared before finishwebsite here, the reverse of WtSbJob; declaration order
     * has no effect on the accessors or on name-based mapping.
     */
    private String sjwebsite;
    private String finishwebsite;
    private String objsjwebsite;
    private String objfinishwebsite;
    private String isautotf;
    private Long autocnt;
    /**
     * id is a primitive long, unlike WtSbJob's String id: it can never be null, so an unset id
     * reads as 0 and cannot be told apart from a stored 0.
     */
    private long id;

    /**
     * Returns 0 on a fresh instance, the Java default for long.
     */
    public long getId() {
        return id;
    }

    /**
     * Takes a primitive, so passing a null Long from elsewhere unboxes and throws
     * NullPointerException before the assignment happens.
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

    public Long getJobdate() {
        return jobdate;
    }

    public void setJobdate(Long jobdate) {
        this.jobdate = jobdate;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    /**
     * isautotf is a String, so its getter is getIsautotf rather than a boolean isXxx form, and any
     * text or null is accepted.
     */
    public String getIsautotf() {
        return isautotf;
    }

    public void setIsautotf(String isautotf) {
        this.isautotf = isautotf;
    }

    public Long getAutocnt() {
        return autocnt;
    }

    public void setAutocnt(Long autocnt) {
        this.autocnt = autocnt;
    }

    public Long getAlltfcnt() {
        return alltfcnt;
    }

    public void setAlltfcnt(Long alltfcnt) {
        this.alltfcnt = alltfcnt;
    }

    public Long getTfcnt() {
        return tfcnt;
    }

    public void setTfcnt(Long tfcnt) {
        this.tfcnt = tfcnt;
    }

    public Long getAlljdcnt() {
        return alljdcnt;
    }

    public void setAlljdcnt(Long alljdcnt) {
        this.alljdcnt = alljdcnt;
    }

    public Long getJdcnt() {
        return jdcnt;
    }

    public void setJdcnt(Long jdcnt) {
        this.jdcnt = jdcnt;
    }

    public Long getAllsuccesscnt() {
        return allsuccesscnt;
    }

    public void setAllsuccesscnt(Long allsuccesscnt) {
        this.allsuccesscnt = allsuccesscnt;
    }

    /**
     * Same succcesscnt spelling as in WtSbJob, so name-based mapping between the two beans lines
     * up for this property.
     */
    public Long getSucccesscnt() {
        return succcesscnt;
    }

    public void setSucccesscnt(Long succcesscnt) {
        this.succcesscnt = succcesscnt;
    }

    public Long getAllfailcnt() {
        return allfailcnt;
    }

    public void setAllfailcnt(Long allfailcnt) {
        this.allfailcnt = allfailcnt;
    }

    public Long getFailcnt() {
        return failcnt;
    }

    public void setFailcnt(Long failcnt) {
        this.failcnt = failcnt;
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

    public void setUsesbcnt(Long usesbcnt) {
        this.usesbcnt = usesbcnt;
    }

    public Long getQdcnt() {
        return qdcnt;
    }

    public void setQdcnt(Long qdcnt) {
        this.qdcnt = qdcnt;
    }

    public String getSjwebsite() {
        return sjwebsite;
    }

    public void setSjwebsite(String sjwebsite) {
        this.sjwebsite = sjwebsite;
    }

    public String getFinishwebsite() {
        return finishwebsite;
    }

    public void setFinishwebsite(String finishwebsite) {
        this.finishwebsite = finishwebsite;
    }

    public String getObjsjwebsite() {
        return objsjwebsite;
    }

    public void setObjsjwebsite(String objsjwebsite) {
        this.objsjwebsite = objsjwebsite;
    }

    public String getObjfinishwebsite() {
        return objfinishwebsite;
    }

    public void setObjfinishwebsite(String objfinishwebsite) {
        this.objfinishwebsite = objfinishwebsite;
    }

    public String getHytype() {
        return hytype;
    }

    public void setHytype(String hytype) {
        this.hytype = hytype;
    }

    public String getHydesc() {
        return hydesc;
    }

    public void setHydesc(String hydesc) {
        this.hydesc = hydesc;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * sercetkey is spelled the same as in WtSbJob; renaming it in one class only would break
     * name-based copying between them.
     */
    public String getSercetkey() {
        return sercetkey;
    }

    public void setSercetkey(String sercetkey) {
        this.sercetkey = sercetkey;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getRoutessid() {
        return routessid;
    }

    public void setRoutessid(String routessid) {
        this.routessid = routessid;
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

    /**
     * recordstatus is a String with no allowed values fixed here; like every non-primitive field,
     * it stays null until set.
     */
    public String getRecordstatus() {
        return recordstatus;
    }

    /**
     * The setter accepts null, which restores the unset state.
     */
    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }
}
