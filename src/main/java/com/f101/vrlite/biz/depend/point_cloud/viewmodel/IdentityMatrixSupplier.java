/*
 * Supplies a new 4x4 identity matrix as a flat 16-float array through a shared Function0
 * singleton.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IdentityMatrixSupplier extends Lambda<float[]> implements Function0<float[]> {
    public static final IdentityMatrixSupplier INSTANCE = new IdentityMatrixSupplier();

    public final float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        // The diagonal slots are i*5 for i = 0..3, that is 0, 5, 10 and 15, in both row-major and
        // column-major layout.
        matrix[0] = 1.0f;
        matrix[5] = 1.0f;
        matrix[10] = 1.0f;
        matrix[15] = 1.0f;
        return matrix;
    }

    IdentityMatrixSupplier() {
        super(0);
    }

    @Override
    public float[] invoke() {
        return createIdentityMatrix();
    }
}
