/*
 * Callbacks for the down, move and up phases of touch input.
 */
package com.f101.renderengine.gesture;

import android.view.MotionEvent;

public interface TouchListener {
  public void onTouchDown(MotionEvent me);

  public void onTouchMove(MotionEvent me);

  public void onTouchUp(MotionEvent me);
}
