package com.f101.renderengine.camera;

import com.f101.renderengine.core.engine.EngineConfig;

/**
 * Supplies the viewport as an EngineConfig through its only method.
 */
public interface ViewportProvider {
    /**
     * @return The viewport.
     */
    EngineConfig getViewport();
}
