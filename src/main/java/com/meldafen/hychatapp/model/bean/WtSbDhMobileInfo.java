package com.meldafen.hychatapp.model.bean;

/**
 * A customer record: a WtSbMbwhitename plus remark, class (custtype2), company and source (cjly),
 * trimmed alike.
 */
public class WtSbDhMobileInfo extends WtSbMbwhitename {

    private String remark;

    private String custtype2;

    private String companyname;

    private String cjly;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getCusttype2() {
        return custtype2;
    }

    public void setCusttype2(String custtype2) {
        this.custtype2 = custtype2 == null ? null : custtype2.trim();
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname == null ? null : companyname.trim();
    }

    public String getCjly() {
        return cjly;
    }

    public void setCjly(String cjly) {
        this.cjly = cjly == null ? null : cjly.trim();
    }
}
