package com.bytedance.news.common.settings.internal;

import com.bytedance.services.apm.api.EnsureManager;
import com.bytedance.services.apm.api.IEnsure;

/** Stand-in for the remote settings SDK: its unexpected-state reports, handed on to EnsureManager. */
public final class IEnsureWrapper implements IEnsure {
    private static final IEnsureWrapper INSTANCE = new IEnsureWrapper();

    public static IEnsure getInstance() {
        return INSTANCE;
    }

    @Override
    public void ensureNotReachHere(String message) {
        EnsureManager.ensureNotReachHere(message);
    }

    @Override
    public void ensureNotReachHere(Throwable t, String message) {
        EnsureManager.ensureNotReachHere(t, message);
    }
}
