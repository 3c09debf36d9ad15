/*
 * Looks up the AppContextProvider registered with ServiceLocator afresh on every call, keeping no
 * reference of its own.
 */
package com.f101.vrlite.common.core.context.impl;

import com.f101.vrlite.common.core.context.service.AppContextProvider;
import com.f101.vrlite.common.services.ServiceLocator;

public final class AppContextLocator {
    public static final AppContextProvider getAppContext() {
        return ServiceLocator.getService(AppContextProvider.class);
    }
}
