/*
 * Supplies a viewport as an EngineConfig through a single getter; implementations decide where it
 * comes from.
 */
package com.f101.renderengine.camera;

import com.f101.renderengine.engine.config.EngineConfig;

public interface ViewportProvider {
    /**
     * @return The viewport.
     */
    EngineConfig getViewport();
}
