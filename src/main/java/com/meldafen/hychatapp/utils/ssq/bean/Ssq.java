package com.meldafen.hychatapp.utils.ssq.bean;

import java.util.List;

/**
 * Fields shared by every region node, plus the child accessor that the tree walkers call.
 */
public abstract class Ssq {

    public String ssqid;
    public String ssqname;
    //全称
    public String ssqename;

    public abstract List<? extends Ssq> getChildren();
}
