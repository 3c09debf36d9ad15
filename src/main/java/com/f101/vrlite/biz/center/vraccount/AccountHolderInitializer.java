/*
 * Supplies the zero-argument factory that AccountHolder's lazy invokes to build the singleton with
 * its two concrete collaborators.
 */
package com.f101.vrlite.biz.center.vraccount;

import com.f101.vrlite.biz.center.vraccount.account.AccountRepositoryImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountHolderInitializer extends Lambda implements Function0 {

    public static final AccountHolderInitializer INSTANCE = new AccountHolderInitializer();

    AccountHolderInitializer() {
        super(0);
    }

    public final AccountHolder create() {
        // Two classes share the name AccountRepositoryImpl. The one from the account package fills
        // the user-API slot, and the fully qualified one from the data package becomes the
        // repository.
        return new AccountHolder(new AccountRepositoryImpl(), new com.f101.vrlite.biz.center.vraccount.data.AccountRepositoryImpl(), null);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
