package com.meldafen.hychatapp.model.bean;

/**
 * A customer record: a WtSbMbwhitename plus remark, class (custtype2), company and source (cjly);
 * the source is trimmed alike when set.
 */
public class WtSbDhMobileInfo extends WtSbMbwhitename {

    private String remark;

    private String custtype2;

    private String companyname;

    private String cjly;

    public String getRemark() {
        return remark;
    }

    public String getCusttype2() {
        return custtype2;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCjly(String cjly) {
        this.cjly = cjly == null ? null : cjly.trim();
    }
}
