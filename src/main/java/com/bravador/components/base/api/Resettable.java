package com.bravador.components.base.api;

/**
 * A one-method contract for objects that can be reset.
 */
public interface Resettable {
    void reset();
}
