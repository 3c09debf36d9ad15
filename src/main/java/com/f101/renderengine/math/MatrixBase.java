/*
 * Selects the element order Transforms.toFloatArray uses when flattening a Mat4.
 */
package com.f101.renderengine.math;

public enum MatrixBase {
    ROW_BASE,
    COLUMN_BASE
}
