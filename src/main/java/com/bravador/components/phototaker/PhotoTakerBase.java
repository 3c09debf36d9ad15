/*
 * Holds the callback and path configuration shared by photo takers and rejects null for either at
 * construction. Both are exposed only to subclasses and to the package, through protected getters.
 */
package com.bravador.components.phototaker;

import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.PathConfig;

import kotlin.jvm.internal.Intrinsics;

public abstract class PhotoTakerBase {
    private final CameraCallback callback;
    private final PathConfig config;

    public PhotoTakerBase(CameraCallback callback, PathConfig config) {
        super();
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.callback = callback;
        this.config = config;
    }

    protected final CameraCallback getCallback() {
        return this.callback;
    }

    protected final PathConfig getConfig() {
        return this.config;
    }
}
