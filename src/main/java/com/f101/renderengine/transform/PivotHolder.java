package com.f101.renderengine.transform;

import dev.romainguy.kotlin.math.Float3;

/**
 * Without an override, a null pivot makes Transform rotate do nothing.
 */
public interface PivotHolder {
    Float3 getPivot();
}
