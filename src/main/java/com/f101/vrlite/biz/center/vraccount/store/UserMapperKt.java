/*
 * Converts an SDK AccountUser into an IS_LOGIN VrLiteUserModel carrying the user's id, display
 * name, mobile and session key.
 */
package com.f101.vrlite.biz.center.vraccount.store;

import com.bytedance.sdk.account.user.AccountUser;
import com.f101.vrlite.biz.center.api.vraccount.model.UserInfo;
import com.f101.vrlite.biz.center.api.vraccount.model.UserSession;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus;

import kotlin.jvm.internal.Intrinsics;

public final class UserMapperKt {

    public static final VrLiteUserModel toVrLiteUserModel(AccountUser $this$toVrLiteUserModel) {
        // A null receiver throws immediately.
        Intrinsics.checkNotNullParameter($this$toVrLiteUserModel, "<this>");
        String userName;
        // This is the text form of userId, so the id is never null.
        String userId = String.valueOf($this$toVrLiteUserModel.userId);
        // Prefer the profile name, otherwise fall back to the mobile number.
        if ($this$toVrLiteUserModel.getProfile().has("name")) {
            userName = $this$toVrLiteUserModel.getProfile().optString("name");
        } else {
            userName = $this$toVrLiteUserModel.mobile;
        }
        // If the profile has no "name" and mobile is null, this check throws.
        Intrinsics.checkNotNullExpressionValue(userName, "userName");
        String mobile = $this$toVrLiteUserModel.mobile;
        // The mobile is required even when a profile name was used.
        Intrinsics.checkNotNullExpressionValue(mobile, "this.mobile");
        UserInfo userInfo = new UserInfo(userId, userName, mobile);
        String sessionKey = $this$toVrLiteUserModel.sessionKey;
        Intrinsics.checkNotNullExpressionValue(sessionKey, "this.sessionKey");
        // The result is always marked IS_LOGIN; the mapper does not inspect any login state of its
        // own.
        return new VrLiteUserModel(LoginStatus.IS_LOGIN, userInfo, new UserSession(sessionKey));
    }
}
