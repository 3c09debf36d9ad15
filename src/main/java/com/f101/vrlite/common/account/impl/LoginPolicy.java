package com.f101.vrlite.common.account.impl;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Only the shown method is implemented.
 */
public final class LoginPolicy implements com.ss.android.account.c.a_2 {
    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override  // com.ss.android.account.c.a_2
    public boolean a(Context context) {
        return true;
    }
}
