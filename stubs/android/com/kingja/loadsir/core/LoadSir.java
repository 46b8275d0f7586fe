/*
 * Stand-in for com.kingja.loadsir.core.LoadSir of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * Holds the callbacks of one configuration: the global one (beginBuilder()...commit(), getDefault()) or a
 * page's own (new Builder()...build()); register(...) wraps a target in a LoadLayout and returns its LoadService.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static final LoadSir loadSir = new LoadSir(new Builder());
    private Builder builder;

    public static LoadSir getDefault() {
        return loadSir;
    }

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    /** target：Activity（包住其内容视图）或 View（包住该 View） */
    public LoadService register(Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener, builder);
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        /** 设为全局配置（getDefault()） */
        public void commit() {
            loadSir.builder = this;
        }

        /** 单个页面自用的配置 */
        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
