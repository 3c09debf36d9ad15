/*
 * Builds the UserInfoStore singleton on first access. If the SDK reports a logged-in user, it
 * reads that user's id, name, mobile and session key and stores them as an IS_LOGIN model.
 * Otherwise the store keeps its default model.
 */
package com.f101.vrlite.biz.center.vraccount.store;

import com.bytedance.sdk.account.impl.AccountDelegate;
import com.f101.vrlite.biz.center.api.vraccount.model.UserInfo;
import com.f101.vrlite.biz.center.api.vraccount.model.UserSession;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserInfoStoreInitializer extends Lambda implements Function0 {

    public static final UserInfoStoreInitializer INSTANCE = new UserInfoStoreInitializer();

    UserInfoStoreInitializer() {
        super(0);
    }

    // Seeds the store from the SDK session when the user is already logged in.
    public final UserInfoStore create() {
        UserInfoStore userInfoStore = new UserInfoStore(null);
        // When no one is logged in, setUserModel is never called here, so the preferences and the
        // uid are left as they are.
        if (AccountDelegate.instance(AppContextLocator.getAppContext().getApplication()).isLogin()) {
            LoginStatus isLogin = LoginStatus.IS_LOGIN;
            // The SDK user id is turned into text, which later becomes the uid that syncUid
            // parses.
            String userId = String.valueOf(AccountDelegate.instance(AppContextLocator.getAppContext().getApplication()).getUserId());
            String userName = AccountDelegate.instance(AppContextLocator.getAppContext().getApplication()).getUserName();
            // If the SDK returns null for the name, mobile or session key, these checks throw and
            // the singleton is not created.
            Intrinsics.checkNotNullExpressionValue(userName, "instance(appContext().getApplication()).userName");
            String phoneName = AccountDelegate.instance(AppContextLocator.getAppContext().getApplication()).getUserMobile();
            Intrinsics.checkNotNullExpressionValue(phoneName, "instance(appContext().getApplication()).userMobile");
            UserInfo userInfo = new UserInfo(userId, userName, phoneName);
            String sessionKey = AccountDelegate.instance(AppContextLocator.getAppContext().getApplication()).getSessionKey();
            Intrinsics.checkNotNullExpressionValue(sessionKey, "instance(appContext().getApplication()).sessionKey");
            // Going through setUserModel also writes the preference fields and pushes the uid,
            // unless the model equals the default one.
            userInfoStore.setUserModel(new VrLiteUserModel(isLogin, userInfo, new UserSession(sessionKey)));
        }
        return userInfoStore;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
