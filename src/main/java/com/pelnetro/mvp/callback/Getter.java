package com.pelnetro.mvp.callback;

/**
 * 获取器
 */
public interface Getter {
    <T> T get(String key);
}
