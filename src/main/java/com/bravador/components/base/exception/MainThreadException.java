/*
 * A checked exception with a fixed message, for calls not allowed on the main thread.
 */
package com.bravador.components.base.exception;

public final class MainThreadException extends Exception {
    public MainThreadException() {
        super("Can't call cur content at main thread");
    }
}
