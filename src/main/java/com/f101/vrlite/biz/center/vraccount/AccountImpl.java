/*
 * Implements IAccountApi by forwarding each getter to the shared AccountHolder, so every caller
 * sees the same singleton objects.
 */
package com.f101.vrlite.biz.center.vraccount;

import com.f101.vrlite.biz.center.api.vraccount.api.AccountDataApi;
import com.f101.vrlite.biz.center.api.vraccount.api.AccountUserApi;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;

public final class AccountImpl implements IAccountApi {

    @Override
    public AccountDataApi getDataApi() {
        // The data API is the holder's repository, so this returns the same object that
        // AccountHolder.getRepository() returns.
        return AccountHolder.Companion.getInstance().getRepository();
    }

    @Override
    public AccountUserApi getUserApi() {
        return AccountHolder.Companion.getInstance().getUserApi();
    }
}
