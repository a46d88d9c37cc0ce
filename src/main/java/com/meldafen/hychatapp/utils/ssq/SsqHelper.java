/*
 * Loads a nested province, city and district tree from the "city.json" asset with Gson and serves
 * flattened lists and code lookups from it. Every public load method goes through loadAllSsq.
 * loadAllSsq keeps the parsed tree in the singleton's cache, so only the first successful call
 * reads the asset. A failed parse leaves the cache empty, and the next call tries again. After
 * parsing, fixFullName fills each node's ssqename by joining names down the tree. The code helpers
 * derive a province or city code by zeroing trailing digits, and findAreaByCity matches districts
 * on their first four characters.
 */
package com.meldafen.hychatapp.utils.ssq;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meldafen.hychatapp.utils.ssq.bean.Province;
import com.meldafen.hychatapp.utils.ssq.bean.Ssq;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SsqHelper {

    /**
     * Holder idiom: the JVM creates INSTANCE when get() first touches Holder, and class
     * initialisation makes that happen only once.
     */
    private static class Holder {
        private static SsqHelper INSTANCE = new SsqHelper();
    }

    public static SsqHelper get() {
        return Holder.INSTANCE;
    }

    /**
     * Parsed tree. It stays null until a load succeeds.
     */
    private DTO cache;

    private SsqHelper() {

    }

    /**
     * Checks the cache before and again inside the lock, so concurrent first callers do not each
     * parse the file. A null result is not stored, so a failed load is retried on the next call.
     */
    private DTO loadAllSsq(Context context) {
        if (cache == null) {
            synchronized (SsqHelper.class) {
                if (cache == null) {
                    cache = loadDataFromLocal(context);
                }
            }
        }
        return cache;
    }


    /**
     * Example: province "A", city "B" and district "C" get the full names "A", "AB" and "ABC". A
     * province or city with no child object throws here, and the caller's Throwable handler turns
     * that into a null load.
     */
    private void fixFullName(DTO dto) {
        for (Province province : dto.provinces.province) {
            province.ssqename = province.ssqname;
            for (Ssq city : province.getChildren()) {
                city.ssqename = province.ssqename + city.ssqname;
                for (Ssq district : city.getChildren()) {
                    district.ssqename = city.ssqename + district.ssqname;
                }
            }
        }
    }

    /**
     * Try-with-resources closes both streams. Any Throwable, including an empty or malformed file,
     * is printed and yields null.
     */
    private DTO loadDataFromLocal(Context context) {
        try (InputStream is = context.getAssets().open("city.json");
             InputStreamReader reader = new InputStreamReader(is)) {
            Gson gson = new Gson();
            DTO dto = gson.fromJson(reader, DTO.class);
            fixFullName(dto);
            return dto;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new list, so callers can add or remove entries without touching the cache. The
     * Province objects themselves are shared.
     */
    public List<Ssq> loadProvince(Context context) {
        DTO ssq = loadAllSsq(context);
        if (ssq == null || ssq.provinces == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(ssq.provinces.province);
    }

    /**
     * Collects every district of every city of every province, in file order. Null nodes and null
     * child lists are skipped rather than failing.
     */
    public List<Ssq> loadAreas(Context context) {
        DTO ssq = loadAllSsq(context);
        List<Ssq> areas = new ArrayList<>();
        if (ssq == null || ssq.provinces == null) {
            return areas;
        }
        for (Province prov : ssq.provinces.province) {
            if (prov == null) {
                continue;
            }
            List<? extends Ssq> cities = prov.getChildren();
            if (cities == null) {
                continue;
            }
            for (Ssq city : cities) {
                if (city == null) {
                    continue;
                }
                List<? extends Ssq> districts = city.getChildren();
                if (districts == null) {
                    continue;
                }
                for (Ssq district : districts) {
                    areas.add(district);
                }
            }
        }
        return areas;
    }

    /**
     * Collects every city of every province, in file order, skipping null provinces, null city
     * lists and null cities.
     */
    public List<Ssq> loadCities(Context context) {
        DTO ssq = loadAllSsq(context);
        List<Ssq> cities = new ArrayList<>();
        if (ssq == null || ssq.provinces == null) {
            return cities;
        }
        for (Province prov : ssq.provinces.province) {
            if (prov == null) {
                continue;
            }

            List<? extends Ssq> cts = prov.getChildren();
            if (cts == null) {
                continue;
            }

            for (Ssq city : cts) {
                if (city == null) {
                    continue;
                }
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Searches cities before districts, so a code shared by both resolves to the city. Provinces
     * are not searched.
     */
    public Ssq findSsqByCode(Context context, String code) {
        List<Ssq> list = new ArrayList<>();
        list.addAll(loadCities(context));
        list.addAll(loadAreas(context));
        return findSsqByCode(list, code);
    }

    /**
     * Linear scan that returns the first match. TextUtils.equals treats two nulls as equal, so a
     * null code matches the first item with a null ssqid.
     */
    public Ssq findSsqByCode(List<Ssq> list, String code) {
        if (list == null) {
            return null;
        }

        for (Ssq item : list) {
            if (TextUtils.equals(code, item.ssqid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Example: "110105" becomes "110000". A null code or one shorter than two characters throws.
     */
    static public String formatProvinceCode(String cityCode) {
        return cityCode.substring(0, 2) + "0000";
    }

    /**
     * Example: "110105" becomes "110100". The code must have at least four characters.
     */
    static public String formatCityCode(String cityCode) {
        return cityCode.substring(0, 4) + "00";
    }

    public List<Ssq> findAreaByCity(Context context, String cityCode) {
        List<Ssq> areas = loadAreas(context);
        return findAreaByCity(areas, cityCode);
    }

    /**
     * Compares both codes by their first four digits. Example: city "110100" and district "110105"
     * both reduce to "110100", so that district is kept. Any area whose ssqid has fewer than four
     * characters makes this throw.
     */
    public List<Ssq> findAreaByCity(List<Ssq> areas, String cityCode) {
        List<Ssq> newAreas = new ArrayList<>();
        for (Ssq area : areas) {
            if (TextUtils.equals(formatCityCode(area.ssqid), formatCityCode(cityCode))) {
                newAreas.add(area);
            }
        }
        return newAreas;
    }

    /**
     * Root shape Gson expects: an object whose "provinces" field holds a "province" list.
     */
    private class DTO {
        public Province.ProvinceDTO provinces;
    }

}
