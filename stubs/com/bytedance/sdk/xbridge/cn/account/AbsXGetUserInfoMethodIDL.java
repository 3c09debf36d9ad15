// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the IDL its method in the tree implements, written from that method.
package com.bytedance.sdk.xbridge.cn.account;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

/** Declares "x.getUserInfo": whether the user is logged in and, if so, who. */
public abstract class AbsXGetUserInfoMethodIDL extends XBridgeMethod<AbsXGetUserInfoMethodIDL.XGetUserInfoParamModel, AbsXGetUserInfoMethodIDL.XGetUserInfoResultModel> {
    @XBridgeMethodName(name = "x.getUserInfo", results = {"hasLoggedIn", "login", "userInfo"})
    private final String methodName = "x.getUserInfo";
    @XBridgePermission(permission = Access.PRIVATE)
    private final Access access = Access.PRIVATE;

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Access getAccess() {
        return access;
    }

    @XBridgeParamModel
    public interface XGetUserInfoParamModel extends XBaseParamModel {
    }

    @XBridgeResultModel
    public interface XGetUserInfoResultModel extends XBaseResultModel {
        @XBridgeParamField(isGetter = true, keyPath = "hasLoggedIn", required = true)
        Boolean getHasLoggedIn();

        @XBridgeParamField(isGetter = false, keyPath = "hasLoggedIn", required = true)
        void setHasLoggedIn(Boolean hasLoggedIn);

        @XBridgeParamField(isGetter = true, keyPath = "login", required = true)
        Boolean getLogin();

        @XBridgeParamField(isGetter = false, keyPath = "login", required = true)
        void setLogin(Boolean login);

        @XBridgeParamField(isGetter = true, keyPath = "userInfo", nestedClassType = XBridgeBeanXGetUserInfoUserInfo.class)
        XBridgeBeanXGetUserInfoUserInfo getUserInfo();

        @XBridgeParamField(isGetter = false, keyPath = "userInfo", nestedClassType = XBridgeBeanXGetUserInfoUserInfo.class)
        void setUserInfo(XBridgeBeanXGetUserInfoUserInfo userInfo);
    }

    public interface XBridgeBeanXGetUserInfoUserInfo extends XBaseModel {
        @XBridgeParamField(isGetter = false, keyPath = "userID")
        void setUserID(String userID);

        @XBridgeParamField(isGetter = false, keyPath = "secUserID")
        void setSecUserID(String secUserID);

        @XBridgeParamField(isGetter = false, keyPath = "uniqueID")
        void setUniqueID(String uniqueID);

        @XBridgeParamField(isGetter = false, keyPath = "nickname")
        void setNickname(String nickname);

        @XBridgeParamField(isGetter = false, keyPath = "avatarURL")
        void setAvatarURL(String avatarURL);

        @XBridgeParamField(isGetter = true, keyPath = "hasBoundPhone")
        boolean getHasBoundPhone();

        @XBridgeParamField(isGetter = false, keyPath = "hasBoundPhone")
        void setHasBoundPhone(boolean hasBoundPhone);

        @XBridgeParamField(isGetter = false, keyPath = "boundPhone")
        void setBoundPhone(boolean boundPhone);

        @XBridgeParamField(isGetter = false, keyPath = "shortID")
        void setShortID(String shortID);
    }
}
