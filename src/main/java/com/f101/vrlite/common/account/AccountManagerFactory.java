/*
 * Function0 that builds a new AccountManager on each invoke; AccountManager passes its INSTANCE to
 * LazyKt.lazy as the initializer for the shared object.
 */
package com.f101.vrlite.common.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountManagerFactory extends Lambda implements Function0 {
    public static final AccountManagerFactory INSTANCE = new AccountManagerFactory();

    AccountManagerFactory() {
        super(0);
    }

    public final AccountManager create() {
        return new AccountManager();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
