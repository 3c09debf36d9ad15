/*
 * Gives the repository read access to the current user model and creates an SDK AccountApi for the
 * application.
 */
package com.f101.vrlite.biz.center.vraccount.data;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.impl.AccountDelegate;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.vraccount.store.UserInfoStore;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

public final class SessionClient {

    /**
     * Built when the client is constructed, so the application context must already be available
     * when the repository is created.
     */
    private final AccountApi sessionStore = AccountDelegate.createAccountApi(AppContextLocator.getAppContext().getApplication());

    public final VrLiteUserModel loadUser() {
        return UserInfoStore.Companion.getInstance().getUserModel();
    }
}
