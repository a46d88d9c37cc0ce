/*
 * Holds a record of String values as public fields with no accessors, so callers read and assign
 * them directly. With no getters or setters, JavaBeans introspection finds no properties here;
 * only direct field access or field-based mapping reaches the values.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbMarketData {
    public String id;
    public String owner;
    public String mobile;
    public String encmobile;
    public String sendcnt;
    public String bno;
    public String addtime;
    /**
     * Every field is a String, including age, maxAge, salary, maxSalary and sendcnt, so arithmetic
     * needs parsing and text order puts "10" before "9".
     */
    public String age;
    public String apps;
    public String company;
    public String custtype;
    public String demand;
    public String excludelist;
    public String gender;
    public String industry;
    public String isforcmpy;
    public String islocal;
    public String keywords;
    public String type;
    public String links;
    public String maxAge;
    public String maxSalary;
    public String otherwebsite;
    public String qq;
    public String remark1;
    public String remark2;
    public String remark3;
    public String remark4;
    public String remark5;
    public String remark6;
    public String remark7;
    public String remark8;
    public String salary;
    public String shortmsgcontent;
    public String shortmsgsign;
    public String website;
    public String weixin;
    public String wekeywords;
    public String isp;
    public String range;
    public String status;
    public String updtime;
    public String city;
    public String area;
    public String province;
}
