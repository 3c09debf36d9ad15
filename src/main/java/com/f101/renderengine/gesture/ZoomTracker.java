/*
 * Stores one float set at pan start; construction and reset put it at -1.
 */
package com.f101.renderengine.gesture;

public final class ZoomTracker {

  private float zoom;

  public ZoomTracker() {
    zoom = -1.0f;
  }

  public final void setPreviousZoom(float zoom) {
    this.zoom = zoom;
  }

  public final void reset() {
    this.zoom = -1.0f;
  }
}
