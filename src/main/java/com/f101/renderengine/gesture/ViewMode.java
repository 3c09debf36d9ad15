/*
 * Three view modes, named UDF, BIRD_VIEW and THREE_DIMENSION_VIEW.
 */
package com.f101.renderengine.gesture;

public enum ViewMode {
  UDF,
  BIRD_VIEW,
  THREE_DIMENSION_VIEW
}
