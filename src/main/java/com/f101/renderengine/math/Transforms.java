package com.f101.renderengine.math;

import f.a.a.a.b_2;
import f.a.a.a.c_2;
import f.a.a.a.d_2;
import f.a.a.a.e_2;
import f.a.a.a.f_2;
import f.a.a.a.h_2;
import f.a.a.a.j_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class Transforms {
    /**
     * Builds c_2 from v and 1.0f, then keeps only the first three components of the product.
     */
    public static final b_2 transformPoint(d_2 matrix, b_2 v) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(v, "v");
        c_2 point = matrix.a(new c_2(v, 1.0f));
        return new b_2(point.a(), point.b(), point.c());
    }

    /**
     * Reads only indices 0 to 2. Shorter arrays throw ArrayIndexOutOfBoundsException, and extra
     * entries are ignored.
     */
    public static final b_2 vectorFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return new b_2(values[0], values[1], values[2]);
    }

    /**
     * Bit 1 of mask replaces translation, bit 2 rotation and bit 4 scale. Scale defaults to (1, 1,
     * 1). marker is never read.
     */
    public static d_2 composeTransform$default(b_2 translation, b_2 rotation, b_2 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new b_2(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 2) != 0) {
            rotation = new b_2(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 4) != 0) {
            scale = new b_2(1.0f, 1.0f, 1.0f);
        }
        return composeTransform(translation, rotation, scale);
    }

    public static final d_2 composeTransform(b_2 translation, b_2 rotation, b_2 scale) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        Intrinsics.checkNotNullParameter(rotation, "rotation");
        Intrinsics.checkNotNullParameter(scale, "scale");
        // Factors are chained as translation, then rotation, then scale. Rotation goes through
        // quaternionFromEuler with its default ZYX order.
        return e_2.b(translation).a(e_2.a(quaternionFromEuler$default(rotation, null, 1, null))).a(e_2.a(scale));
    }

    /**
     * Uses the same mask bits as composeTransform$default, with a quaternion in place of Euler
     * angles.
     */
    public static d_2 composeTransformQuaternion$default(b_2 translation, f_2 quaternion, b_2 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new b_2(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 2) != 0) {
            quaternion = new f_2(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        }
        if ((mask & 4) != 0) {
            scale = new b_2(1.0f, 1.0f, 1.0f);
        }
        return composeTransformQuaternion(translation, quaternion, scale);
    }

    public static final d_2 composeTransformQuaternion(b_2 translation, f_2 quaternion, b_2 scale) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        Intrinsics.checkNotNullParameter(quaternion, "quaternion");
        Intrinsics.checkNotNullParameter(scale, "scale");
        return e_2.b(translation).a(e_2.a(quaternion)).a(e_2.a(scale));
    }

    public static final d_2 matrixFromDoubles(double[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        d_2.a_2 factory = d_2.a;
        // Each double is narrowed to float, so precision beyond float is lost.
        Collection<Float> collection = new ArrayList<>(values.length);
        for (double value : values) {
            collection.add(Float.valueOf((float) value));
        }
        float[] floats = CollectionsKt.toFloatArray(collection);
        return factory.a(Arrays.copyOf(floats, floats.length));
    }

    /**
     * Builds an orthonormal basis around the normal and converts it to a quaternion.
     */
    public static final f_2 quaternionFromNormal(b_2 normal) {
        b_2 right;
        b_2 up;
        Intrinsics.checkNotNullParameter(normal, "normal");
        b_2 worldUp = new b_2(0.0f, 1.0f, 0.0f, 5, null);
        b_2 cross = new b_2((worldUp.b() * normal.c()) - (worldUp.c() * normal.b()), (worldUp.c() * normal.a()) - (worldUp.a() * normal.c()), (worldUp.a() * normal.b()) - (worldUp.b() * normal.a()));
        // Compares exactly with zero, so a nearly parallel normal still takes the else branch.
        if ((cross.a() * cross.a()) + (cross.b() * cross.b()) + (cross.c() * cross.c()) == 0.0f) {
            // The normal is parallel to the world up axis, so the x axis is used instead.
            b_2 xAxis = new b_2(1.0f, 0.0f, 0.0f, 6, null);
            up = j_2.a(new b_2((normal.b() * xAxis.c()) - (normal.c() * xAxis.b()), (normal.c() * xAxis.a()) - (normal.a() * xAxis.c()), (normal.a() * xAxis.b()) - (normal.b() * xAxis.a())));
            right = j_2.a(new b_2((up.b() * normal.c()) - (up.c() * normal.b()), (up.c() * normal.a()) - (up.a() * normal.c()), (up.a() * normal.b()) - (up.b() * normal.a())));
        } else {
            // right is the normalised cross product of worldUp and normal, and up is normal
            // crossed with right. This keeps the three axes perpendicular.
            right = j_2.a(cross);
            up = j_2.a(new b_2((normal.b() * right.c()) - (normal.c() * right.b()), (normal.c() * right.a()) - (normal.a() * right.c()), (normal.a() * right.b()) - (normal.b() * right.a())));
        }
        // normal goes in as given without normalising, so a non-unit normal yields a basis that is
        // not orthonormal.
        return new d_2(right, up, normal, null, 8, null).e();
    }

    public static f_2 quaternionFromEuler$default(b_2 angles, h_2 order, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Defaults to ZYX when bit 1 of mask is set. marker is never read.
            order = h_2.ZYX;
        }
        return quaternionFromEuler(angles, order);
    }

    public static final f_2 quaternionFromEuler(b_2 angles, h_2 order) {
        Intrinsics.checkNotNullParameter(angles, "<this>");
        Intrinsics.checkNotNullParameter(order, "order");
        return f_2.a.a(angles, order);
    }

    public static final f_2 quaternionFromMatrix(d_2 matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        return e_2.c(matrix).e();
    }

    public static final float[] toFloatArray(d_2 matrix, MatrixBase matrixBase) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(matrixBase, "matrixBase");
        // ROW_BASE returns matrix.f() as is. Any other base lists a(), b(), c() and d() with four
        // components each, giving 16 floats.
        if (matrixBase == MatrixBase.ROW_BASE) {
            return matrix.f();
        }
        return new float[]{matrix.a().a(), matrix.a().b(), matrix.a().c(), matrix.a().d(), matrix.b().a(), matrix.b().b(), matrix.b().c(), matrix.b().d(), matrix.c().a(), matrix.c().b(), matrix.c().c(), matrix.c().d(), matrix.d().a(), matrix.d().b(), matrix.d().c(), matrix.d().d()};
    }

    /**
     * Like vectorFromFloats, this needs at least three entries.
     */
    public static final b_2 vectorFromFloatArray(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return new b_2(values[0], values[1], values[2]);
    }

    public static final d_2 matrixFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return d_2.a.a(Arrays.copyOf(values, values.length));
    }
}
