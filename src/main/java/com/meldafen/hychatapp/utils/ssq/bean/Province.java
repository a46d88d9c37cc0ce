package com.meldafen.hychatapp.utils.ssq.bean;

import java.util.List;

/**
 * Top-level region node: Gson fills its cities from the "cities" object's "city" list, and
 * getChildren returns that list.
 */
public class Province extends Ssq {
    public City.CityDTO cities;

    @Override
    public List<? extends Ssq> getChildren() {
        return cities.city;
    }

    public static class ProvinceDTO {
        public List<Province> province;
    }

}
