package com.bravador.components.base.b;

/**
 * Checked exception for use before PanoramaCameraManager.init() has been called.
 */
public final class NotInitializedException extends Exception {
    public NotInitializedException() {
        super("You should call PanoramaCameraManager.init() at first");
    }
}
