/*
 * Single-method callback that reports whether something is currently enabled.
 */
package com.f101.vrlite.biz.capture.ui;

public interface EnabledChecker {
    boolean isEnabled();
}
