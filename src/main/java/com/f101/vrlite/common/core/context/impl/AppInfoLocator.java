/*
 * Fetches the AppInfoProvider registered with ServiceLocator on each call, with no caching here.
 */
package com.f101.vrlite.common.core.context.impl;

import com.f101.vrlite.common.core.context.service.AppInfoProvider;
import com.f101.vrlite.common.services.ServiceLocator;

public final class AppInfoLocator {
    public static final AppInfoProvider getAppInfo() {
        return ServiceLocator.getService(AppInfoProvider.class);
    }
}
