/*
 * Holds one statistics record as public mutable fields with no accessors, so callers read and
 * assign them directly. The call, pick and time figures and done are strings that stay null until
 * set, while undone, todaydone, process and the lettered total and today counters are ints
 * starting at 0.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbStatisGroupBean {
    public String id;

    public String bno;

    public String owner;

    public String todaycallnum;

    public String todaycalltimes;

    public String todaypicknum;

    public String totalcallnum;

    public String totalcalltimes;

    public String totalpicknum;

    public String todaytimes;

    public String totaltimes;

    public String done;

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

    public String groupbno;
    public String addtime;
    public String updtime;

}
