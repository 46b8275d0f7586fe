/*
 * Facade with the same get, save and clear methods that forwards each call to the cache-package
 * CacheManager singleton, so both share one memory map and preference file.
 */
package com.zalvator.baselibrary.manager;

/**
 * 类描述：对象缓存，与com.zalvator.baselibrary.cache.CacheManager共用同一份缓存
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public <T> T get(Class<T> clazz) {
        return com.zalvator.baselibrary.cache.CacheManager.getInstance().get(clazz);
    }

    public void save(Object object) {
        com.zalvator.baselibrary.cache.CacheManager.getInstance().save(object);
    }

    public void clear() {
        com.zalvator.baselibrary.cache.CacheManager.getInstance().clear();
    }
}
