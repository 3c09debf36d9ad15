/*
 * The logging contract with a tag and message at three levels; only error takes a throwable.
 */
package com.bravador.components.base.logging;

public interface Logger {
    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void info(String tag, String message);
}
