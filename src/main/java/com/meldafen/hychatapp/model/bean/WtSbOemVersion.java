/*
 * Carries thirteen fields of one record as a plain bean, with a getter and setter for each field
 * and no other behaviour. Unlike WtSbMbwhitename, every setter stores its argument exactly as
 * passed, so surrounding spaces and nulls reach the getter unchanged. The class does not implement
 * Serializable.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbOemVersion {
	/**
	 * The boxed Long id can be null, both before it is set and after setId(null), unlike the
	 * primitive ids in WtSbQd and WtSbSendmsg.
	 */
	private  Long id;
	private  String bno;
	private  String oemname;
	/**
	 * verno is a Long like its accessors, so it stays null until set and may be set to null.
	 */
	private  Long verno;
	private  String vername;
	private  String verdesc;
	/**
	 * The URL fields are plain Strings; nothing here parses or validates them, so malformed text
	 * is stored and returned as is.
	 */
	private  String downloadurl;
	private  String downloadpageurl;
	private  String aboutmeurl;
	private  String adminurl;
	private  String helpurl;
	/**
	 * khmobile and khdesc are stored without trimming or format checks.
	 */
	private  String khmobile;
	private  String khdesc;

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

	public String getOemname() {
		return oemname;
	}

	public void setOemname(String oemname) {
		this.oemname = oemname;
	}

	public Long getVerno() {
		return verno;
	}

	public void setVerno(Long verno) {
		this.verno = verno;
	}

	public String getVername() {
		return vername;
	}

	public void setVername(String vername) {
		this.vername = vername;
	}

	public String getVerdesc() {
		return verdesc;
	}

	public void setVerdesc(String verdesc) {
		this.verdesc = verdesc;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getDownloadpageurl() {
		return downloadpageurl;
	}

	public void setDownloadpageurl(String downloadpageurl) {
		this.downloadpageurl = downloadpageurl;
	}

	public String getAboutmeurl() {
		return aboutmeurl;
	}

	public void setAboutmeurl(String aboutmeurl) {
		this.aboutmeurl = aboutmeurl;
	}

	public String getAdminurl() {
		return adminurl;
	}

	public void setAdminurl(String adminurl) {
		this.adminurl = adminurl;
	}

	public String getHelpurl() {
		return helpurl;
	}

	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}

	public String getKhmobile() {
		return khmobile;
	}

	public void setKhmobile(String khmobile) {
		this.khmobile = khmobile;
	}

	public String getKhdesc() {
		return khdesc;
	}

	public void setKhdesc(String khdesc) {
		this.khdesc = khdesc;
	}
}
