/*
 * Adds nothing to ViewportProvider, so any ViewportSource can be used wherever a ViewportProvider
 * is expected.
 */
package com.f101.renderengine.camera;

public interface ViewportSource extends ViewportProvider {
}
