/*
 * Drives a Filament Manipulator so that one finger orbits the camera and two fingers pan or
 * pinch-zoom. The base class picks the gesture, and this class starts, updates and ends
 * Manipulator grabs. It cancels when the finger count stops matching the active mode. Zoom
 * rescales defaultZoom within the EngineConfig limits, then scrolls in perspective or calls the
 * ortho callback.
 */
package com.f101.renderengine.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.f101.renderengine.engine.config.EngineConfig;
import com.google.android.filament.utils.Float2;
import com.google.android.filament.utils.Manipulator;

public final class OrbitGestureHandler extends BaseGestureHandler {

  public static final Companion Companion = new Companion();
  private final Manipulator manipulator;
  private final View view;
  private final ZoomTracker zoomTracker;
  /**
   * Distance in view pixels that the two-finger center must move between events to start a pan.
   */
  private static final int PAN_THRESHOLD = 4;

  public OrbitGestureHandler(View view, Manipulator manipulator,
      EngineConfig engineConfig) {
    super(view, engineConfig);
    this.view = view;
    this.manipulator = manipulator;
    this.zoomTracker = new ZoomTracker();
  }

  @Override
  public void reset() {
    super.reset();
    // Ends any Manipulator grab so that the next grabBegin starts fresh.
    this.manipulator.grabEnd();
    this.zoomTracker.reset();
  }

  @Override
  public boolean shouldCancel(MotionEvent event) {
    // Orbit needs exactly one finger, while pan and zoom need exactly two; a different count ends
    // the gesture.
    return (event.getPointerCount() != 1 && this.getState() == GestureState.ORBIT)
        || (event.getPointerCount() != 2 && this.getState() == GestureState.PAN)
        || (event.getPointerCount() != 2 && this.getState() == GestureState.ZOOM);
  }

  @Override
  public boolean shouldStartOrbit(MotionEvent event, TouchPair touch) {
    // Orbit is tried first, so any one-finger move with no active gesture begins an orbit.
    return event.getPointerCount() == 1;
  }

  @Override
  public boolean handleMove(TouchPair touch) {
    if (this.getState() == GestureState.ZOOM) {
      float previousSpread = this.getLastTouch().getSpread();
      float spread = touch.getSpread();
      // Example: defaultZoom 1.0, previous spread 200 and spread 250 give 0.8, so spreading the
      // fingers lowers the value; the scroll amount is (200 - 250) times the sensitivity.
      float zoom = getDefaultZoom() * previousSpread / spread;
      // Zoom is only applied while it stays within the configured limits
      if (!(zoom > getEngineConfig().getMaxZoom()) && !(zoom < getEngineConfig().getMinZoom())) {
        this.setDefaultZoom(zoom);
        switch (this.getEngineConfig().getProjection()) {
          case PERSPECTIVE:
            this.manipulator.scroll(
                touch.getCenterX(),
                touch.getCenterY(),
                (previousSpread - spread) * this.getEngineConfig().getZoomSensitivity());
            break;
          case ORTHO:
            if (this.getOrthoCallback() != null) {
              this.getOrthoCallback().invoke();
            }
        }
      }
      // Returns true even when the limits reject the step, so the gesture stays ZOOM and is not
      // chosen again.
      return true;
    } else if (this.getState() != GestureState.START && this.getState() != GestureState.END) {
      // ORBIT or PAN continues the grab at the current center.
      this.manipulator.grabUpdate(touch.getCenterX(), touch.getCenterY());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onPan(TouchPair touch) {
    super.onPan(touch);
    this.manipulator.grabBegin(touch.getCenterX(), touch.getCenterY(), true);
    // Records the pan's starting center Y, which reset clears back to -1.
    this.zoomTracker.setPreviousZoom(touch.getCenterY());
  }

  @Override
  public boolean shouldStartPan(MotionEvent event, TouchPair touch) {
    // Two fingers whose center moved far enough since the last event start a pan
    if (event.getPointerCount() == 2 && !this.getLastTouch().isAtOrigin()) {
      Float2 previousCenter = this.getLastTouch().getCenter();
      Float2 center = touch.getCenter();
      Float2 delta = new Float2(previousCenter.getX() - center.getX(), previousCenter.getY() - center.getY());
      return (float) Math.sqrt(delta.getX() * delta.getX() + delta.getY() * delta.getY()) > PAN_THRESHOLD;
    }
    return false;
  }

  @Override
  public boolean shouldStartZoom(MotionEvent event, TouchPair touch) {
    // A spread change over 10 pixels starts zoom, and zoom is tried before pan, so a pinch wins
    // over a drag.
    return event.getPointerCount() == 2 && !this.getLastTouch().isAtOrigin() ?
        (Math.abs(this.getLastTouch().getSpread() - touch.getSpread()) > 10.0F) : false;
  }

  @Override
  public void onOrbit(TouchPair touch) {
    super.onOrbit(touch);
    // The false strafe flag makes this an orbit grab, whereas onPan passes true.
    this.manipulator.grabBegin(touch.getCenterX(), touch.getCenterY(), false);
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
