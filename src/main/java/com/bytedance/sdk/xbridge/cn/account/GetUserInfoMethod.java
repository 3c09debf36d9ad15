/*
 * Answers the user-info bridge call from the host's user dependency. handle casts the params and
 * delegates to fetchUserInfo. fetchUserInfo builds a result model that reports login state and,
 * when the user is logged in, carries a nested user-info model. It then completes the callback
 * once, with success or failure. Each host string that comes back null is replaced by an empty
 * string before it is set.
 */
package com.bytedance.sdk.xbridge.cn.account;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GetUserInfoMethod extends AbsXGetUserInfoMethodIDL {

    public void fetchUserInfo(BridgeContext bridgeContext, XGetUserInfoParamModel params, CompletionBlock<XGetUserInfoResultModel> callback) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // If the dependency is null, no model is built and the call fails with code 0 and the
        // message hostUserDepend is null.
        IHostUserDepend userDepend = HostDependProvider.INSTANCE.getUserDepend();
        XBaseModel xBridgeResultModel = null;
        if (userDepend != null) {
            XBaseModel xBaseModelCreate = ModelFactory.create(Reflection.getOrCreateKotlinClass(XGetUserInfoResultModel.class));
            XGetUserInfoResultModel xGetUserInfoResultModel = (XGetUserInfoResultModel) xBaseModelCreate;
            boolean hasLogin = userDepend.hasLogin();
            // The hasLoggedIn and login fields both carry the same value.
            xGetUserInfoResultModel.setHasLoggedIn(hasLogin);
            xGetUserInfoResultModel.setLogin(hasLogin);
            if (hasLogin) {
                XBridgeBeanXGetUserInfoUserInfo userInfo = (XBridgeBeanXGetUserInfoUserInfo) ModelFactory.create(Reflection.getOrCreateKotlinClass(XBridgeBeanXGetUserInfoUserInfo.class));
                String userId = userDepend.getUserId();
                if (userId == null) {
                    userId = "";
                }
                userInfo.setUserID(userId);
                String secUid = userDepend.getSecUid();
                if (secUid == null) {
                    secUid = "";
                }
                userInfo.setSecUserID(secUid);
                String uniqueID = userDepend.getUniqueID();
                if (uniqueID == null) {
                    uniqueID = "";
                }
                userInfo.setUniqueID(uniqueID);
                String nickname = userDepend.getNickname();
                if (nickname == null) {
                    nickname = "";
                }
                userInfo.setNickname(nickname);
                String avatarURL = userDepend.getAvatarURL();
                if (avatarURL == null) {
                    avatarURL = "";
                }
                userInfo.setAvatarURL(avatarURL);
                // Only whether a phone is bound is exposed, and the number itself is never set on
                // the model. For example, a null number becomes an empty string of length 0,
                // giving false.
                String boundPhone = userDepend.getBoundPhone();
                userInfo.setHasBoundPhone((boundPhone != null ? boundPhone : "").length() > 0);
                userInfo.setBoundPhone(userInfo.getHasBoundPhone());
                if (Intrinsics.areEqual(xGetUserInfoResultModel.getHasLoggedIn(), true)) {
                    // The extension model is optional; if it or its short ID is null, the short ID
                    // is set to an empty string.
                    IHostUserDepend.UserModelExt userModelExt = userDepend.getUserModelExt();
                    String shortID = userModelExt != null ? userModelExt.getShortID() : null;
                    userInfo.setShortID(shortID != null ? shortID : "");
                }
                xGetUserInfoResultModel.setUserInfo(userInfo);
            }
            xBridgeResultModel = xBaseModelCreate;
        }
        if (xBridgeResultModel != null) {
            // Success carries the model built above, whether or not the user is logged in.
            CompletionBlock.Companion.success(callback, (XBaseResultModel) xBridgeResultModel, null, 2, null);
        } else {
            CompletionBlock.Companion.failure(callback, 0, "hostUserDepend is null", null, 4, null);
        }
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) {
        // Params of any other model type fail this cast with a ClassCastException before any host
        // lookup.
        fetchUserInfo(bridgeContext, (XGetUserInfoParamModel) params, callback);
    }
}
