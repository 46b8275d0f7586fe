/*
 * Gives library code one static way to reach the shared SpUtils preference store.
 */
package com.zalvator.baselibrary.app;

import com.zalvator.baselibrary.manager.SpUtils;

/**
 * 类描述：基础库的全局对象
 */
public class AppInitializer {

    public static SpUtils getSpUtil() {
        return SpUtils.getInstance();
    }
}
