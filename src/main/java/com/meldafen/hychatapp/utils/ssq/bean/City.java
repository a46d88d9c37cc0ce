/*
 * City node: Gson reads its districts from the "area" list inside its "areas" object, and
 * getChildren returns that list.
 */
package com.meldafen.hychatapp.utils.ssq.bean;

import java.util.List;

public class City extends Ssq {
    public District.AreaDTO areas;

    @Override
    public List<? extends Ssq> getChildren() {
        return areas.area;
    }

    public static class CityDTO {
        public List<City> city;
    }
}
