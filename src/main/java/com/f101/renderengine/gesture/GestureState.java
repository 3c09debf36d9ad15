/*
 * Phases of one touch gesture, from START through one mode to END.
 */
package com.f101.renderengine.gesture;

public enum GestureState {
  START,
  ORBIT,
  PAN,
  ZOOM,
  END
}
