/*
 * Wraps an LruCache so each entry carries an absolute expiry time in milliseconds, and get treats
 * an expired entry as missing. maxSize bounds the LruCache, which counts entries unless sizeOf is
 * overridden.
 */
package com.meldafen.hychatapp.utils;

import android.util.LruCache;

public class ExpiredCache<VALUE> {
  LruCache<String, Item> lruCache;

  public ExpiredCache(int maxSize) {
    lruCache = new LruCache<>(maxSize);
  }

  public VALUE get(String key) {
    Item<VALUE> value = lruCache.get(key);
    // An expired entry is not removed here; it stays until the LRU evicts it or clear() runs.
    if (value == null || isExpired(value)) {
      //如果Cache没有该缓存的结果,或者Cache超过有效期了
      return null;
    }
    return value.value;
  }

  private boolean isExpired(Item item) {
    if (item == null) return true;
    // Because of <=, a period of 0 makes the entry expire at once.
    return item.expiredTime <= System.currentTimeMillis();

  }

  public void put(String key, VALUE value, long expiredPeriod) {
    // A period of 5000 stores an expiry time 5 seconds after the put.
    Item<VALUE> item = new Item<>(value, System.currentTimeMillis() + expiredPeriod);
    lruCache.put(key, item);
  }

  class Item<VALUE> {
    public long expiredTime;
    public VALUE value;

    public Item(VALUE value, long expiredTime) {
      this.value = value;
      this.expiredTime = expiredTime;
    }
  }

  public void clear() {
    lruCache.evictAll();
  }
}
