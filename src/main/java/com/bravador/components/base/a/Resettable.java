package com.bravador.components.base.a;

/**
 * Registered on a camera through PanoramaCamera.setResetListener.
 */
public interface Resettable {
    void reset();
}
