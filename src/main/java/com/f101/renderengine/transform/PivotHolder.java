package com.f101.renderengine.transform;

import f.a.a.a.b_2;

/**
 * Without an override, a null pivot makes Transform2 rotate do nothing.
 */
public interface PivotHolder {
    b_2 getPivot();
}
