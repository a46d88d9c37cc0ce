/*
 * Holds a flat set of String and Long values as a mutable JavaBean: each private field has a
 * public getter that returns the stored reference and a public setter that overwrites it, with no
 * validation, defaults or derived values. No constructor is declared, so the implicit no-argument
 * one leaves every String and Long field null until a setter runs. No method reads one field to
 * compute another, so keeping related fields in step, such as a count and its all-prefixed
 * partner, is left to callers. Nothing is synchronized, so an instance shared across threads needs
 * outside coordination.
 */
package com.meldafen.hychatapp.model.bean;

/**
 * No equals, hashCode or toString is declared, so equals compares identity: two instances holding
 * identical values are unequal, and as HashMap keys or HashSet members they are matched by
 * identity alone.
 */
public class WtSbJob {
    /**
     * id is a String here, unlike WtSbJobHis and WtSbJobsb where it is a primitive long; carrying
     * an id between them means converting, and Long.parseLong throws NumberFormatException on null
     * or non-numeric text.
     */
    private String id;
    private String bno;
    private String mobile;
    /**
     * Numeric fields are boxed Long, so an unset value is null rather than 0; auto-unboxing it, as
     * in long d = getJobdate() on a fresh instance, throws NullPointerException.
     */
    private Long jobdate;
    private String jobtype;
    private Long tfcnt;
    private String appid;
    /**
     * The field and its accessors share the spelling sercetkey, and JavaBeans introspection names
     * the property from getSercetkey and setSercetkey; renaming only the field or only one
     * accessor splits that property in two.
     */
    private String sercetkey;
    private String shopid;
    private String routessid;
    /**
     * createdate is text while intdatetime, intdate and inttime are Long; no code here converts or
     * cross-checks them, so a caller that sets one must set the others itself if they are to
     * agree.
     */
    private String createdate;
    private Long intdatetime;
    private Long intdate;
    private Long inttime;
    private String recordstatus;
    /**
     * Counts come in pairs such as alltfcnt/tfcnt, alljdcnt/jdcnt and allsbcnt/sbcnt; each is an
     * independent field, so setting one never updates its partner.
     */
    private Long alltfcnt;
    private Long alljdcnt;
    private Long jdcnt;
    private Long allsuccesscnt;
    /**
     * succcesscnt keeps this exact spelling in the field and in getSucccesscnt/setSucccesscnt,
     * giving the bean property succcesscnt, which is not what removing the all prefix from
     * allsuccesscnt yields (successcnt); code pairing the two by name must allow for that.
     */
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
    private String finishwebsite;
    private String sjwebsite;
    private String objsjwebsite;
    private String objfinishwebsite;
    /**
     * Fields such as isautotf, isff, isjh, isdl, isxyhz and islogin are Strings, not booleans:
     * they accept null or any text, the class fixes no allowed values, and callers must compare
     * the text themselves.
     */
    private String isautotf;
    private Long autocnt;
    private String isff;
    private Long intdqdate;
    private Long ffje;
    private Long ffye;
    private String isjh;
    private Long jhdate;
    private Long dqdate;
    private Long allzhcnt;
    private Long jhcnt;
    private Long unjhcnt;
    private Long zrzhcnt;
    /**
     * password, like sercetkey, is an ordinary String: setPassword stores it as given and
     * getPassword returns it unchanged, so any code that reads every getter receives it along with
     * the other values.
     */
    private String password;
    private String isdl;
    private String isxyhz;
    /**
     * hzintdatetime, hzintdate and hzinttime, and logindatetime, logindate and logintime further
     * down, repeat the intdatetime/intdate/inttime split into Long fields that are each set
     * independently.
     */
    private Long hzintdatetime;
    private Long hzintdate;
    private Long hzinttime;
    private String logindeviceid;
    private String loginmac;
    private String loginip;
    private Long logindatetime;
    private Long logindate;
    private Long logintime;
    private String usertype;
    private String zxkhtype;
    private String oemtype;
    private String oemname;
    private String systype;
    private String islogin;
    private String loginseqno;
    private String hy;
    private String companyname;
    private String bdmb;

    /**
     * Returns the stored reference as is; on a fresh instance this is null, so a caller comparing
     * it should use Objects.equals or call equals on the other operand.
     */
    public String getId() {
        return id;
    }

    /**
     * Stores the argument without checks, so null, empty text or an id already used elsewhere are
     * all accepted; any uniqueness has to be enforced outside this class.
     */
    public void setId(String id) {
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
     * Returns null when unset; an expression like getTfcnt() + 1 unboxes it and throws
     * NullPointerException, so check for null first.
     */
    public Long getTfcnt() {
        return tfcnt;
    }

    public void setTfcnt(Long tfcnt) {
        this.tfcnt = tfcnt;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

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

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public Long getAlltfcnt() {
        return alltfcnt;
    }

    /**
     * Overwrites the value outright; with no increment method, adding to a count means get, add,
     * set, a sequence that can lose an update if two threads run it at once.
     */
    public void setAlltfcnt(Long alltfcnt) {
        this.alltfcnt = alltfcnt;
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

    public String getSjwebsite() {
        return sjwebsite;
    }

    public void setSjwebsite(String sjwebsite) {
        this.sjwebsite = sjwebsite;
    }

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

    public String getIsff() {
        return isff;
    }

    public void setIsff(String isff) {
        this.isff = isff;
    }

    /**
     * Returns the Long as stored; this class enforces no ordering or relation between it and
     * intdate, jhdate or dqdate.
     */
    public Long getIntdqdate() {
        return intdqdate;
    }

    public void setIntdqdate(Long intdqdate) {
        this.intdqdate = intdqdate;
    }

    /**
     * Long holds whole numbers only and the class does no rounding or scaling, so whatever value
     * the caller stored comes back unchanged.
     */
    public Long getFfje() {
        return ffje;
    }

    public void setFfje(Long ffje) {
        this.ffje = ffje;
    }

    public Long getFfye() {
        return ffye;
    }

    public void setFfye(Long ffye) {
        this.ffye = ffye;
    }

    public String getIsjh() {
        return isjh;
    }

    public void setIsjh(String isjh) {
        this.isjh = isjh;
    }

    public Long getJhdate() {
        return jhdate;
    }

    public void setJhdate(Long jhdate) {
        this.jhdate = jhdate;
    }

    public Long getDqdate() {
        return dqdate;
    }

    public void setDqdate(Long dqdate) {
        this.dqdate = dqdate;
    }

    public Long getAllzhcnt() {
        return allzhcnt;
    }

    public void setAllzhcnt(Long allzhcnt) {
        this.allzhcnt = allzhcnt;
    }

    public Long getJhcnt() {
        return jhcnt;
    }

    public void setJhcnt(Long jhcnt) {
        this.jhcnt = jhcnt;
    }

    public Long getUnjhcnt() {
        return unjhcnt;
    }

    public void setUnjhcnt(Long unjhcnt) {
        this.unjhcnt = unjhcnt;
    }

    public Long getZrzhcnt() {
        return zrzhcnt;
    }

    public void setZrzhcnt(Long zrzhcnt) {
        this.zrzhcnt = zrzhcnt;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIsdl() {
        return isdl;
    }

    public void setIsdl(String isdl) {
        this.isdl = isdl;
    }

    public String getIsxyhz() {
        return isxyhz;
    }

    public void setIsxyhz(String isxyhz) {
        this.isxyhz = isxyhz;
    }

    public Long getHzintdatetime() {
        return hzintdatetime;
    }

    public void setHzintdatetime(Long hzintdatetime) {
        this.hzintdatetime = hzintdatetime;
    }

    public Long getHzintdate() {
        return hzintdate;
    }

    public void setHzintdate(Long hzintdate) {
        this.hzintdate = hzintdate;
    }

    public Long getHzinttime() {
        return hzinttime;
    }

    public void setHzinttime(Long hzinttime) {
        this.hzinttime = hzinttime;
    }

    public String getLogindeviceid() {
        return logindeviceid;
    }

    public void setLogindeviceid(String logindeviceid) {
        this.logindeviceid = logindeviceid;
    }

    public String getLoginmac() {
        return loginmac;
    }

    public void setLoginmac(String loginmac) {
        this.loginmac = loginmac;
    }

    public String getLoginip() {
        return loginip;
    }

    public void setLoginip(String loginip) {
        this.loginip = loginip;
    }

    /**
     * As with the other Long getters, null means never set; comparing two Long results with ==
     * compares references, and values outside -128 to 127 are usually distinct objects, so 1000 ==
     * 1000 can be false; use equals.
     */
    public Long getLogindatetime() {
        return logindatetime;
    }

    public void setLogindatetime(Long logindatetime) {
        this.logindatetime = logindatetime;
    }

    public Long getLogindate() {
        return logindate;
    }

    public void setLogindate(Long logindate) {
        this.logindate = logindate;
    }

    public Long getLogintime() {
        return logintime;
    }

    public void setLogintime(Long logintime) {
        this.logintime = logintime;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getZxkhtype() {
        return zxkhtype;
    }

    public void setZxkhtype(String zxkhtype) {
        this.zxkhtype = zxkhtype;
    }

    public String getOemtype() {
        return oemtype;
    }

    public void setOemtype(String oemtype) {
        this.oemtype = oemtype;
    }

    public String getOemname() {
        return oemname;
    }

    public void setOemname(String oemname) {
        this.oemname = oemname;
    }

    public String getSystype() {
        return systype;
    }

    public void setSystype(String systype) {
        this.systype = systype;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    /**
     * loginseqno is held as a String, so sorting by it is textual: "10" orders before "9".
     */
    public String getLoginseqno() {
        return loginseqno;
    }

    public void setLoginseqno(String loginseqno) {
        this.loginseqno = loginseqno;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * Returns null until setBdmb runs; like every getter here it does no lazy initialization.
     */
    public String getBdmb() {
        return bdmb;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setBdmb(String bdmb) {
        this.bdmb = bdmb;
    }
}
