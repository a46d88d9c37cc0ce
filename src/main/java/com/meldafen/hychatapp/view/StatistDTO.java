/*
 * Plain holder of today and cumulative counters. It has public int fields and no behaviour.
 */
package com.meldafen.hychatapp.view;

class StatistDTO {
    public int todayPotentialNum;
    public int todayCallNum;
    public int todayPickNum;
    public int todayCallTimes;
    public int todayTimes;

    public int totalPotentialNum;
    public int totalCallNum;
    public int totalPickNum;
    public int totalCallTimes;
    public int totalTimes;
}
