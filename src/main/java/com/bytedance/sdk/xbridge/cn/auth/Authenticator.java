/*
 * Contract for one link in the auth chain: inspect a call and its target method, then return an
 * AuthResult.
 */
package com.bytedance.sdk.xbridge.cn.auth;

import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

/**
 * 鉴权服务
 */
public interface Authenticator {
    AuthResult authenticate(ApiCall<?> call, XBridgeAccessControl method);
}
