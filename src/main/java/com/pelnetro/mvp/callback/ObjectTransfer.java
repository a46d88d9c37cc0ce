/*
 * Passes objects between callers through a HashMap keyed by string: put stores or replaces a
 * value, get returns it cast to the caller's type, and clear empties the map.
 */
package com.pelnetro.mvp.callback;

import java.util.HashMap;
import java.util.Map;

public class ObjectTransfer implements Transfer {

    private Map<String, Object> cacheMap = new HashMap<>();

    @Override
    public <T> T get(String key) {
        if (cacheMap.containsKey(key)) {
            return (T) cacheMap.get(key);
        }
        return null;
    }

    @Override
    public void put(String key, Object value) {
        cacheMap.put(key, value);
    }

    @Override
    public void clear() {
        cacheMap.clear();
    }
}
