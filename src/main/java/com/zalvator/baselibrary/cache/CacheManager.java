/*
 * Process-wide object cache keyed by class name: each object is stored as Gson JSON in a private
 * SharedPreferences file and mirrored in a memory map, so it survives restarts. Reads check memory
 * first and decode from preferences only on a miss; saves update both. The public methods
 * synchronize on the instance, so two threads never touch the map at once.
 */
package com.zalvator.baselibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalvator.sms.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：对象缓存，以类名为key，对象转成JSON存到SharedPreferences，重启后仍可读取（如登录信息）
 */
public class CacheManager {

    private static final String SP_NAME = "object_cache";
    private static volatile CacheManager instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    /**
     * Holds each decoded object; get returns the same instance until save or clear replaces it.
     */
    private final Map<String, Object> memoryCache = new HashMap<>();

    private CacheManager(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(AppConfig.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * 读取缓存的对象，没有缓存时返回null
     */
    public synchronized <T> T get(Class<T> clazz) {
        String key = clazz.getName();
        Object object = memoryCache.get(key);
        if (object == null) {
            String json = sp.getString(key, null);
            if (json == null) {
                return null;
            }
            // Decoded once and then cached, so repeated gets skip JSON parsing.
            object = gson.fromJson(json, clazz);
            memoryCache.put(key, object);
        }
        return clazz.cast(object);
    }

    /**
     * 缓存对象，同类的旧对象被替换
     */
    public synchronized void save(Object object) {
        // The key comes from the runtime class, so a saved subclass instance is not found by get
        // with its parent class.
        String key = object.getClass().getName();
        memoryCache.put(key, object);
        // apply writes in the background, but the map already holds the object, so a get right
        // after save sees it.
        sp.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * 清除全部缓存（退出登录）
     */
    public synchronized void clear() {
        memoryCache.clear();
        sp.edit().clear().apply();
    }
}
