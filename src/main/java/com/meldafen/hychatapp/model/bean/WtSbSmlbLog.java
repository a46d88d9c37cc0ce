/*
 * Holds one record of fourteen fields as a plain bean. It pairs a sendid and sendmobile in the
 * style of WtSbSendmsgLog with the cztype, zhekou and hongbao fields of WtSbSmlb. Each setter
 * stores its argument as given, and no method derives or validates a field.
 */
package com.meldafen.hychatapp.model.bean;

import java.math.BigDecimal;

public class WtSbSmlbLog {
	/**
	 * The id is a boxed Long, null until set.
	 */
	private  Long id;
	/**
	 * sendid is a boxed Long here, whereas WtSbSendmsgLog uses a primitive long. A null is
	 * therefore possible here, and assigning it to a long throws a NullPointerException.
	 */
	private  Long sendid;
	private  String bno;
	private  String mobile;
	private  String sendmobile;
	/**
	 * getmobiletype is an unchecked String; any text is stored.
	 */
	private  String getmobiletype;
	private  String cztype;
	/**
	 * The BigDecimal values keep their scale as given, so equals() treats 2.0 and 2.00 as
	 * different while compareTo() reports them equal.
	 */
	private  BigDecimal zhekou;
	private  BigDecimal hongbao;
	private  String recordstatus;
	private  String createdate;
	/**
	 * The three time fields are independent Longs; none is computed from another or from
	 * createdate.
	 */
	private  Long intdatetime;
	private  Long intdate;
	private  Long inttime;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSendid() {
		return sendid;
	}

	public void setSendid(Long sendid) {
		this.sendid = sendid;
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

	public String getSendmobile() {
		return sendmobile;
	}

	public void setSendmobile(String sendmobile) {
		this.sendmobile = sendmobile;
	}

	public String getGetmobiletype() {
		return getmobiletype;
	}

	public void setGetmobiletype(String getmobiletype) {
		this.getmobiletype = getmobiletype;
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
}
