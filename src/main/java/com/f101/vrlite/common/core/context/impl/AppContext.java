/*
 * Holds the Application passed to init and returns it from getApplication, which throws
 * NullPointerException through checkNotNull if init has not run yet.
 */
package com.f101.vrlite.common.core.context.impl;

import android.app.Application;

import com.f101.vrlite.common.core.context.service.AppContextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AppContext implements AppContextProvider {
    /**
     * volatile so an Application set on one thread is visible to getApplication on another.
     */
    private volatile Application application;

    @Override // com.f101.vrlite.common.core.context.service.AppContextProvider
    public Application getApplication() {
        Application application = this.application;
        Intrinsics.checkNotNull(application);
        return application;
    }

    @Override // com.f101.vrlite.common.core.context.service.AppContextProvider
    public void init(Application application) {
        this.application = application;
    }
}
