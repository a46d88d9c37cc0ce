package com.meldafen.hychatapp.model.bean;

/**
 * Uses camelCase names such as todayTimes and totalTimes where the other stats beans use
 * todaytimes and totaltimes. Copying fields by exact name between them skips these. It also has no
 * id, bno or owner.
 */
public class WtSbStatisMobileBean {

    //总计拨打数
    public String totalcallnum;

    //今日拨打数
    public String todaycallnum;

    //总计通话总时长
    public String totalcalltimes;

    //今日通话总时长
    public String todaycalltimes;

    //今日拨打总时长
    public String todayTimes;

    //总计拨打总时长
    public String totalTimes;

    //总计接通量
    public String totalAnswerNum;

    //今日接通量
    public String todayAnswerNum;

    public int done;
    //今日接通量
    public int todayDone;

    public int undone;

    public int process;

    //总客户量
    public int total; //总客户量
    public int totala; //总状态量A
    public int totalb; //总状态量B
    public int totalc; //总状态量C
    public int totald; //总状态量D
    public int totale; //总状态量E
    public int totalf; //总状态量F
    public int totalg; //总状态量G
    public int totalh; //总状态量H
    public int todaya; //今日状态量A
    public int todayb; //今日状态量B
    public int todayc; //今日状态量C
    public int todayd; //今日状态量D
    public int todaye; //今日状态量E
    public int todayf; //今日状态量F
    public int todayg; //今日状态量G
    public int todayh; //今日状态量H

}
