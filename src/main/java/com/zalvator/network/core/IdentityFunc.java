/*
 * Stateless singleton function that returns its argument unchanged; unwrapData uses it to flatten
 * an observable into its items.
 */
package com.zalvator.network.core;

import rx.functions.Func1;

final class IdentityFunc implements Func1{
        public static final com.zalvator.network.core.IdentityFunc instance = new com.zalvator.network.core.IdentityFunc();

        private IdentityFunc(){}
        @Override
        public final Object call(Object t) {
            return t;
        }
 }
