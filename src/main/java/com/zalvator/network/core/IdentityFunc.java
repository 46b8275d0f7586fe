package com.zalvator.network.core;

import l.m.m;

final class IdentityFunc implements m{
        public static final com.zalvator.network.core.IdentityFunc instance = new com.zalvator.network.core.IdentityFunc();

        private IdentityFunc(){}
        @Override
        public final Object call(Object t) {
            return t;
        }
 }
