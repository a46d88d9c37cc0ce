/*
 * Holds one record of twenty-eight fields as a plain bean. It repeats the seven Long counters,
 * khmobile, title, shenhedesc, recordstatus, createdate and the three Long time fields of
 * WtSbSendmsg, and adds fields such as cllink, tfqd, djmobile, two flag-like Strings, cztype and
 * two BigDecimal values. Every setter stores its argument exactly as passed, and no method checks
 * or derives any field.
 */
package com.meldafen.hychatapp.model.bean;

import java.math.BigDecimal;

public class WtSbSmlb {
	/**
	 * The id is a boxed Long, unlike the primitive id in WtSbSendmsg, so it is null until set and
	 * unboxing it before then throws a NullPointerException.
	 */
	private  Long id;
	private  String bno;
	private  String mobile;
	/**
	 * cllink is kept as a plain String and is never parsed or validated here.
	 */
	private  String cllink;
	private  String tfqd;
	private  String djmobile;
	private  String datatj;
	/**
	 * The counters are independent and start as null; no setter keeps any total among them.
	 */
	private  Long sendcnt;
	private  Long dengdaicnt;
	private  Long tijiaocnt;
	private  Long successcnt;
	private  Long failcnt;
	private  Long weizhicnt;
	private  Long shenhecnt;
	private  String sendtype;
	/**
	 * isgetmobile and issendhongbao are Strings rather than booleans, so nothing here limits them
	 * to two values; any text, including null, is stored.
	 */
	private  String isgetmobile;
	private  String issendhongbao;
	private  String cztype;
	/**
	 * zhekou and hongbao keep the scale they were given. For example, 0.5 and 0.50 are unequal
	 * under equals() but compareTo() returns 0, so numeric comparisons should use compareTo().
	 */
	private  BigDecimal zhekou;
	private  BigDecimal hongbao;
	private  String recordstatus;
	private  String createdate;
	/**
	 * These three time fields are stored independently, with no consistency check against
	 * createdate.
	 */
	private  Long intdatetime;
	private  Long intdate;
	private  Long inttime;
	private  String khmobile;
	private  String shenhedesc;
	private  String title;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public String getIsgetmobile() {
		return isgetmobile;
	}

	public void setIsgetmobile(String isgetmobile) {
		this.isgetmobile = isgetmobile;
	}

	public String getIssendhongbao() {
		return issendhongbao;
	}

	public void setIssendhongbao(String issendhongbao) {
		this.issendhongbao = issendhongbao;
	}

	public String getCztype() {
		return cztype;
	}

	public void setCztype(String cztype) {
		this.cztype = cztype;
	}

	public BigDecimal getZhekou() {
		return zhekou;
	}

	public void setZhekou(BigDecimal zhekou) {
		this.zhekou = zhekou;
	}

	public BigDecimal getHongbao() {
		return hongbao;
	}

	public void setHongbao(BigDecimal hongbao) {
		this.hongbao = hongbao;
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

	public String getKhmobile() {
		return khmobile;
	}

	public void setKhmobile(String khmobile) {
		this.khmobile = khmobile;
	}

	public String getShenhedesc() {
		return shenhedesc;
	}

	public void setShenhedesc(String shenhedesc) {
		this.shenhedesc = shenhedesc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
