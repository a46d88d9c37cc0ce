package com.meldafen.hychatapp.model.bean;

/**
 * An activation record of an account.
 */
public class WtSbJhjob {
    /**
     * "0": 激活, "1": 划拨.
     */
    private String cztype;
    private String mobile;
    /**
     * 激活日期 and 到期日期, yyyyMMdd.
     */
    private Long jhdate;
    private Long dqdate;

    public String getCztype() {
        return cztype;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getJhdate() {
        return jhdate;
    }

    public Long getDqdate() {
        return dqdate;
    }
}
