/*
 * Turns Android touch events into a gesture state machine whose subclasses decide which camera
 * gesture runs. onMotionEvent builds a TouchPair with a bottom-up Y. It marks START when any
 * finger goes down and resets when any finger lifts or the event is cancelled. On a move, the
 * subclass may cancel first, then keep an active gesture going through handleMove, and otherwise
 * start orbit, zoom or pan, tried in that order. lastTouch holds the previous move so that
 * subclasses can measure deltas.
 */
package com.f101.renderengine.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.f101.renderengine.engine.config.EngineConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseGestureHandler {

  private final View view;
  /**
   * Holds the previous move's touch, or the all-zero default after reset; subclasses compare
   * spread and center against it.
   */
  private TouchPair lastTouch;
  private GestureState state = GestureState.END;
  private EngineConfig engineConfig;
  /**
   * Starts from EngineConfig and is rescaled by subclasses during pinch zoom; reset does not
   * restore it.
   */
  private float defaultZoom;
  private Function0<Unit> ortho;

  public BaseGestureHandler(View view, EngineConfig engineConfig) {
    this.view = view;
    this.engineConfig = engineConfig;
    this.lastTouch = new TouchPair();
    this.defaultZoom = engineConfig.getDefaultZoom();
  }

  public void reset() {
    this.state = GestureState.END;
    this.lastTouch = new TouchPair();
  }

  public abstract boolean shouldCancel(MotionEvent me);

  public abstract boolean shouldStartOrbit(MotionEvent me, TouchPair touch);

  public abstract boolean handleMove(TouchPair touch);

  public final Function0<Unit> getOrthoCallback() {
    return ortho;
  }

  public final void setOrthoCallback(Function0<Unit> callback) {
    this.ortho = callback;
  }

  public abstract boolean shouldStartPan(MotionEvent me, TouchPair touch);

  public abstract boolean shouldStartZoom(MotionEvent me, TouchPair touch);

  public final EngineConfig getEngineConfig() {
    return this.engineConfig;
  }

  protected final TouchPair getLastTouch() {
    return this.lastTouch;
  }

  public final GestureState getState() {
    return this.state;
  }

  public final float getDefaultZoom() {
    return this.defaultZoom;
  }

  public final void setDefaultZoom(float f) {
    this.defaultZoom = f;
  }

  public final void onMotionEvent(MotionEvent me) {
    TouchPair touch = new TouchPair(me, this.view.getHeight());
    switch (me.getActionMasked()) {
      // ACTION_DOWN, ACTION_POINTER_DOWN
      case MotionEvent.ACTION_DOWN:
      // A new finger only marks START; the gesture kind is chosen on the next move.
      case MotionEvent.ACTION_POINTER_DOWN:
        this.state = GestureState.START;
        return;
      // ACTION_UP, ACTION_CANCEL, ACTION_POINTER_UP
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      // Lifting any finger, even one of two, ends the whole gesture and clears lastTouch.
      case MotionEvent.ACTION_POINTER_UP:
        this.reset();
        return;
      // ACTION_MOVE
      case MotionEvent.ACTION_MOVE:
        if (this.shouldCancel(me)) {
          this.reset();
          return;
        }
        if (this.handleMove(touch)) {
          this.lastTouch = touch;
          return;
        }
        if (this.shouldStartOrbit(me, touch)) {
          this.onOrbit(touch);
        } else if (this.shouldStartZoom(me, touch)) {
          this.onZoom(touch);
        } else {
          // lastTouch is still updated when no gesture starts, so the next move's thresholds
          // compare consecutive events.
          if (!this.shouldStartPan(me, touch)) {
            this.lastTouch = touch;
            return;
          }
          this.onPan(touch);
        }
        this.lastTouch = touch;
        return;
      default:
    }
  }

  public void onPan(TouchPair touch) {
    this.state = GestureState.PAN;
  }

  public void onZoom(TouchPair touch) {
    this.state = GestureState.ZOOM;
  }

  public void onOrbit(TouchPair touch) {
    this.state = GestureState.ORBIT;
  }
}
