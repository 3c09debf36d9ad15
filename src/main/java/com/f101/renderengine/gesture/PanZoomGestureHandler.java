/*
 * Maps touches onto a Filament Manipulator: one finger pans, two fingers pinch-zoom, and orbit
 * never starts. It starts each gesture on the first qualifying move with no distance threshold.
 * Zoom rescales defaultZoom within the EngineConfig limits, then scrolls in perspective or calls
 * the ortho callback.
 */
package com.f101.renderengine.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.f101.renderengine.engine.config.EngineConfig;
import com.google.android.filament.utils.Manipulator;

public final class PanZoomGestureHandler extends BaseGestureHandler {

  private final Manipulator manipulator;
  private final View view;

  public PanZoomGestureHandler(
      View view, Manipulator manipulator, EngineConfig engineConfig) {
    super(view, engineConfig);
    this.view = view;
    this.manipulator = manipulator;
  }

  @Override
  public void reset() {
    super.reset();
    this.manipulator.grabEnd();
  }

  @Override
  public boolean shouldCancel(MotionEvent event) {
    // A pan needs exactly one finger and a zoom exactly two; any other count ends the gesture.
    return (event.getPointerCount() != 1 && this.getState() == GestureState.PAN)
        || (event.getPointerCount() != 2 && getState() == GestureState.ZOOM);
  }

  @Override
  public boolean shouldStartOrbit(MotionEvent event, TouchPair touch) {
    return false;
  }

  @Override
  public boolean handleMove(TouchPair touch) {
    if (this.getState() == GestureState.ZOOM) {
      float previousSpread = this.getLastTouch().getSpread();
      float spread = touch.getSpread();
      // The ratio of previous to current spread scales the zoom, so 100 to 50 doubles it; a step
      // beyond the limits is dropped.
      float zoom = getDefaultZoom() * previousSpread / spread;
      // Zoom is only applied while it stays within the configured limits
      if (!(zoom > getEngineConfig().getMaxZoom()) && !(zoom < getEngineConfig().getMinZoom())) {
        setDefaultZoom(zoom);
        switch (getEngineConfig().getProjection()) {
          case PERSPECTIVE:
            this.manipulator
                .scroll(
                    touch.getCenterX(),
                    touch.getCenterY(),
                    (previousSpread - spread) * getEngineConfig().getZoomSensitivity());
            break;
          case ORTHO:
            if (this.getOrthoCallback() != null) {
              this.getOrthoCallback().invoke();
            }
        }
      }
      // Returns true at the limit as well, so the gesture stays ZOOM.
      return true;
    } else if (this.getState() == GestureState.START || this.getState() == GestureState.END) {
      return false;
    } else {
      // Only PAN reaches here, since orbit never starts.
      this.manipulator.grabUpdate(touch.getCenterX(), touch.getCenterY());
      return true;
    }
  }

  @Override
  public void onPan(TouchPair touch) {
    super.onPan(touch);
    // The true strafe flag makes the grab translate the camera.
    this.manipulator.grabBegin(touch.getCenterX(), touch.getCenterY(), true);
  }

  @Override
  public boolean shouldStartPan(MotionEvent event, TouchPair touch) {
    return event.getPointerCount() == 1;
  }

  @Override
  public boolean shouldStartZoom(MotionEvent event, TouchPair touch) {
    // Any two-finger move starts zoom at once, without the spread threshold that the orbit handler
    // uses.
    return event.getPointerCount() == 2;
  }
}
