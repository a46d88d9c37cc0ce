package com.meldafen.hychatapp.model;

import com.meldafen.hychatapp.model.bean.WtSbJob;

public class LoginResult {

    /**
     * status equals SUCCESS (0) on success. Any other value is an error code, with its text in
     * message.
     */
    public static final int SUCCESS = 0;   // no errors

    public int status = SUCCESS;      // error code name, for success is 0
    public String message = null;        // error message

    /* 官网名称 */
    public String webname = null;

    /* 用户id */
    public Long userid = null;
    /* 用户登录账号 */
    public String username = null;
    /* 用户登录token */
    public String token = null;
    /* 当前请求用户ip */
    public String currip = "127.0.0.1";
    /* 当前请求用户mac地址 */
    public String currmac = "00:00:00:00:00:00";
    /* 当前请求用户手机 */
    public String currmobile = "";
    /* 当前请求用户imei */
    public String currimei = "";
    /* 当前请求用户imsi */
    public String currimsi = "";
    /* 当前请求用户pin码 */
    public String currpin = "";
    /* 是否连接成功，是接连接成功标记  1：是接连接成功  0：正常登录 */
    public String isjh="0";
    /* 到期日 */
    public Long dqdate=2099l;
    /* 密码 */
    public String pwd="";
    /* 登录日志编码用于接口请求校验登录日志 */
    public String loginseqno="";
    /* 请求用户基本信息 */
    public WtSbJob wtSbJob = new WtSbJob();
    /* 登陆别名 */
    public String nickname = null;


}
