/*
 * Write side of a key-value store: saves values under string keys.
 */
package com.pelnetro.mvp.callback;

/**
 * 设置器
 */
public interface Setter {
    void put(String key, Object value);
}
