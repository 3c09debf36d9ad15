package com.bravador.components.base.a;

/**
 * Releases whatever the implementation holds.
 */
public interface Disposable {
    void dispose();
}
