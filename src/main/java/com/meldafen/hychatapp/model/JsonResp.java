/*
 * Generic server reply holding a success flag, message, raw JSON data string, suggested action and
 * paging state. All of its fields are public, and toString renders the whole object as JSON via
 * GsonUtil.
 */
package com.meldafen.hychatapp.model;

import com.meldafen.hychatapp.utils.GsonUtil;

public class JsonResp {

    public  boolean success = true;

    public JsonResp() {
        success = true;
    }

    public JsonResp(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public JsonResp(boolean success, boolean isClientError, String msg) {
        this.success = success;
        this.msg = msg;
        this.isClientError = isClientError;
    }
    /*
     * 返回的错误提示信息
     */
    public String msg = null;
    /*
     * 返回的json数据
     */
    public String data = null;
    /*
     * 返回的提示操作信息，有值时直接使用msg作为提示
     */
    public String suggestAction = null;

    //是否是客户端错误（无法连接到服务）
    public boolean isClientError = false;

    @Override
    public String toString() {
        return GsonUtil.create().toJson(this);
    }

    /*
     * 获取提示信息
     *
     * @return String
     */
    public String getHumanReadableMsg() {
        // A non-blank suggestAction makes msg the text shown, even when msg is null; otherwise
        // isClientError picks one of two fixed texts. For example, suggestAction " " trims to
        // length 0, so msg is ignored.
        if(this.suggestAction!=null && this.suggestAction.trim().length()>0)
            return this.msg;
        else{
            if(this.isClientError)return "无法连接到服务，请检查网络连接是否可用";
            else return "服务端正在准备数据";
        }

    }

    /**
     * 分页对象
     */
    public Paging pg;

}
