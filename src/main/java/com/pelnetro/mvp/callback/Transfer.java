/*
 * Key-value store that combines reads, writes and a clear of all entries.
 */
package com.pelnetro.mvp.callback;

/**
 * 传输装置
 */
public interface Transfer extends Getter, Setter {
    void clear();
}
