/*
 * Flat row model that all three presenter mappers fill and the activity renders. Fields a mapper
 * does not set keep the default of 0 or null. Whether groupbno or mobile is filled decides the
 * row's title. The call-time and total-time fields are counted in seconds. The today and total
 * letter fields feed the chart's A–H categories.
 */
package com.meldafen.hychatapp.view;

class StatisDTO {
    public String addtime;
    public String bno;
    public int done;
    public String groupbno;
    public String id;
    public String mobile;
    public String owner;
    public int process;

    public int todaya;
    public int todayb;
    public int todayc;
    public int todaycallnum;
    public int todaycalltimes;
    public int todayd;
    public int todaydone;
    public int todaye;
    public int todayf;
    public int todayg;
    public int todayh;
    public int todaypicknum;
    public int todaytimes;

    public int total;
    public int totalpicknum;
    public int totaltimes;
    public int totala;
    public int totalb;
    public int totalc;
    public int totalcallnum;
    public int totalcalltimes;
    public int totald;
    public int totale;
    public int totalf;
    public int totalg;
    public int totalh;
    public int undone;
    public String updtime;

}
