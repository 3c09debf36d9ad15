/*
 * Holds up to two touch points in view coordinates with Y measured from the bottom. Gesture
 * handlers use the distance between the points and their midpoint. With one finger, both points
 * coincide, so the spread is 0 and the center is that finger. Pointers beyond the second are
 * ignored.
 */
package com.f101.renderengine.gesture;

import android.view.MotionEvent;

import com.google.android.filament.utils.Float2;

import java.util.Objects;

public final class TouchPair {

  private Float2 pt0;
  private Float2 pt1;
  private int count;

  public TouchPair() {
    // The default puts both points at the origin with count 0, which isAtOrigin detects.
    this(new Float2(0.0f), new Float2(0.0f), 0);
  }

  public TouchPair(Float2 pt0, Float2 pt1, int count) {
    this.pt0 = pt0;
    this.pt1 = pt1;
    this.count = count;
  }

  // Y is flipped so that it grows upwards from the bottom of the view
  public TouchPair(MotionEvent me, int viewHeight) {
    this();
    if (me.getPointerCount() >= 1) {
      pt0 = new Float2(me.getX(0), viewHeight - me.getY(0));
      // pt1 shares pt0 until a second pointer replaces it.
      pt1 = this.pt0;
      ++this.count;
    }
    if (me.getPointerCount() >= 2) {
      pt1 = new Float2(me.getX(1), viewHeight - me.getY(1));
      ++this.count;
    }
  }

  public final float getSpread() {
    // Euclidean distance; for example, (0,0) and (30,40) give 50.
    Float2 dp = new Float2(pt0.getX() - pt1.getX(), pt0.getY() - pt1.getY());
    return (float) Math.sqrt(dp.getX() * dp.getX() + dp.getY() * dp.getY());
  }

  public final Float2 getCenter() {
    return new Float2(0.5f * pt0.getX() + 0.5f * pt1.getX(), 0.5f * pt0.getY() + 0.5f * pt1.getY());
  }

  public final int getCenterX() {
    // The cast truncates toward zero, so 12.9 becomes 12.
    return (int) this.getCenter().getX();
  }

  public final int getCenterY() {
    return (int) this.getCenter().getY();
  }

  /**
   * A real touch whose center truncates to (0,0), such as (0.6,0.4), also counts as the origin.
   */
  public final boolean isAtOrigin() {
    return this.getCenterX() == 0 && this.getCenterY() == 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TouchPair)) return false;
    TouchPair other = (TouchPair) o;
    if (!Objects.equals(pt0, other.pt0)) return false;
    if (!Objects.equals(pt1, other.pt1)) return false;
    return count == other.count;
  }

  @Override public int hashCode() {
    int result = pt0.hashCode();
    result = 31 * result + pt1.hashCode();
    result = 31 * result + Integer.hashCode(count);
    return result;
  }

  @Override public String toString() {
    return "TouchPair(pt0=" + pt0 + ", pt1=" + pt1 + ", count=" + count + ")";
  }
}
