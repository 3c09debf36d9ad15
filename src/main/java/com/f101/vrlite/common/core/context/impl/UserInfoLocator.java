/*
 * Returns the UserInfoProvider held by ServiceLocator, looked up afresh on every call.
 */
package com.f101.vrlite.common.core.context.impl;

import com.f101.vrlite.common.core.context.service.UserInfoProvider;
import com.f101.vrlite.common.services.ServiceLocator;

public final class UserInfoLocator {
    public static final UserInfoProvider getUserInfo() {
        return ServiceLocator.getService(UserInfoProvider.class);
    }
}
