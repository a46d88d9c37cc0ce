/*
 * Holds one statistics record as public fields that callers read and assign directly. It repeats
 * the fields of WtSbStatisGroupBean except that it adds mobile, lacks groupbno and types done as
 * int, so copying done between the two beans needs a parse or format step.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbStatisMeberBean {
    public String id;

    public String bno; //归属公司编号

    public String owner; //归属用户

    public String mobile;

    public String todaycallnum;

    public String todaycalltimes;

    public String todaypicknum;

    public String totalcallnum;

    public String totalcalltimes;

    public String totalpicknum;

    public String todaytimes;

    public String totaltimes;

    public int done;

    public int undone;

    public int todaydone;

    public int process;

    public int total;
    public int totala;
    public int totalb;
    public int totalc;
    public int totald;
    public int totale;
    public int totalf;
    public int totalg;
    public int totalh;
    public int todaya;
    public int todayb;
    public int todayc;
    public int todayd;
    public int todaye;
    public int todayf;
    public int todayg;
    public int todayh;

    public String addtime;
    public String updtime;

}
