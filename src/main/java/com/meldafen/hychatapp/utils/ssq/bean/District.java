package com.meldafen.hychatapp.utils.ssq.bean;

import java.util.List;

/**
 * Leaf region node. getChildren returns null, so a district has no children to walk.
 */
public class District extends Ssq {

    @Override
    public List<? extends Ssq> getChildren() {
        return null;
    }

    public static class AreaDTO {
        public List<District> area;
    }
}
