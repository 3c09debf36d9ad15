/*
 * Login policy that allows login in every case; isLoginAllowed ignores its context and returns
 * true. The companion INSTANCE holds no state.
 */
package com.f101.vrlite.common.account.impl;

import android.content.Context;

import com.ss.android.account.policy.ILoginPolicy;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginPolicy implements ILoginPolicy {
    /**
     * Created at class load; nothing in this class reads it.
     */
    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override  // com.ss.android.account.policy.ILoginPolicy
    public boolean isLoginAllowed(Context context) {
        return true;
    }
}
