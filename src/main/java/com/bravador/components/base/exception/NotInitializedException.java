package com.bravador.components.base.exception;

/**
 * Unchecked exception for use before PanoramaCameraManager.init() has been called.
 */
public final class NotInitializedException extends RuntimeException {
    public NotInitializedException() {
        super("You should call PanoramaCameraManager.init() at first");
    }
}
