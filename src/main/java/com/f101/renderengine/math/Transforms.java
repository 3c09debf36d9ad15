package com.f101.renderengine.math;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Float4;
import dev.romainguy.kotlin.math.Mat4;
import dev.romainguy.kotlin.math.MatrixKt;
import dev.romainguy.kotlin.math.Quaternion;
import dev.romainguy.kotlin.math.RotationsOrder;
import dev.romainguy.kotlin.math.VectorKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class Transforms {
    /**
     * Builds Float4 from v and 1.0f, then keeps only the first three components of the product.
     */
    public static final Float3 transformPoint(Mat4 matrix, Float3 v) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(v, "v");
        Float4 point = matrix.a(new Float4(v, 1.0f));
        return new Float3(point.a(), point.b(), point.c());
    }

    /**
     * Reads only indices 0 to 2. Shorter arrays throw ArrayIndexOutOfBoundsException, and extra
     * entries are ignored.
     */
    public static final Float3 vectorFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return new Float3(values[0], values[1], values[2]);
    }

    /**
     * Bit 1 of mask replaces translation, bit 2 rotation and bit 4 scale. Scale defaults to (1, 1,
     * 1). marker is never read.
     */
    public static Mat4 composeTransform$default(Float3 translation, Float3 rotation, Float3 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new Float3(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 2) != 0) {
            rotation = new Float3(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 4) != 0) {
            scale = new Float3(1.0f, 1.0f, 1.0f);
        }
        return composeTransform(translation, rotation, scale);
    }

    public static final Mat4 composeTransform(Float3 translation, Float3 rotation, Float3 scale) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        Intrinsics.checkNotNullParameter(rotation, "rotation");
        Intrinsics.checkNotNullParameter(scale, "scale");
        // Factors are chained as translation, then rotation, then scale. Rotation goes through
        // quaternionFromEuler with its default ZYX order.
        return MatrixKt.b(translation).a(MatrixKt.a(quaternionFromEuler$default(rotation, null, 1, null))).a(MatrixKt.a(scale));
    }

    /**
     * Uses the same mask bits as composeTransform$default, with a quaternion in place of Euler
     * angles.
     */
    public static Mat4 composeTransformQuaternion$default(Float3 translation, Quaternion quaternion, Float3 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new Float3(0.0f, 0.0f, 0.0f, 7, null);
        }
        if ((mask & 2) != 0) {
            quaternion = new Quaternion(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        }
        if ((mask & 4) != 0) {
            scale = new Float3(1.0f, 1.0f, 1.0f);
        }
        return composeTransformQuaternion(translation, quaternion, scale);
    }

    public static final Mat4 composeTransformQuaternion(Float3 translation, Quaternion quaternion, Float3 scale) {
        Intrinsics.checkNotNullParameter(translation, "translation");
        Intrinsics.checkNotNullParameter(quaternion, "quaternion");
        Intrinsics.checkNotNullParameter(scale, "scale");
        return MatrixKt.b(translation).a(MatrixKt.a(quaternion)).a(MatrixKt.a(scale));
    }

    public static final Mat4 matrixFromDoubles(double[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        Mat4.a_2 factory = Mat4.a;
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
    public static final Quaternion quaternionFromNormal(Float3 normal) {
        Float3 right;
        Float3 up;
        Intrinsics.checkNotNullParameter(normal, "normal");
        Float3 worldUp = new Float3(0.0f, 1.0f, 0.0f, 5, null);
        Float3 cross = new Float3((worldUp.b() * normal.c()) - (worldUp.c() * normal.b()), (worldUp.c() * normal.a()) - (worldUp.a() * normal.c()), (worldUp.a() * normal.b()) - (worldUp.b() * normal.a()));
        // Compares exactly with zero, so a nearly parallel normal still takes the else branch.
        if ((cross.a() * cross.a()) + (cross.b() * cross.b()) + (cross.c() * cross.c()) == 0.0f) {
            // The normal is parallel to the world up axis, so the x axis is used instead.
            Float3 xAxis = new Float3(1.0f, 0.0f, 0.0f, 6, null);
            up = VectorKt.a(new Float3((normal.b() * xAxis.c()) - (normal.c() * xAxis.b()), (normal.c() * xAxis.a()) - (normal.a() * xAxis.c()), (normal.a() * xAxis.b()) - (normal.b() * xAxis.a())));
            right = VectorKt.a(new Float3((up.b() * normal.c()) - (up.c() * normal.b()), (up.c() * normal.a()) - (up.a() * normal.c()), (up.a() * normal.b()) - (up.b() * normal.a())));
        } else {
            // right is the normalised cross product of worldUp and normal, and up is normal
            // crossed with right. This keeps the three axes perpendicular.
            right = VectorKt.a(cross);
            up = VectorKt.a(new Float3((normal.b() * right.c()) - (normal.c() * right.b()), (normal.c() * right.a()) - (normal.a() * right.c()), (normal.a() * right.b()) - (normal.b() * right.a())));
        }
        // normal goes in as given without normalising, so a non-unit normal yields a basis that is
        // not orthonormal.
        return new Mat4(right, up, normal, null, 8, null).e();
    }

    public static Quaternion quaternionFromEuler$default(Float3 angles, RotationsOrder order, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Defaults to ZYX when bit 1 of mask is set. marker is never read.
            order = RotationsOrder.ZYX;
        }
        return quaternionFromEuler(angles, order);
    }

    public static final Quaternion quaternionFromEuler(Float3 angles, RotationsOrder order) {
        Intrinsics.checkNotNullParameter(angles, "<this>");
        Intrinsics.checkNotNullParameter(order, "order");
        return Quaternion.a.a(angles, order);
    }

    public static final Quaternion quaternionFromMatrix(Mat4 matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        return MatrixKt.c(matrix).e();
    }

    public static final float[] toFloatArray(Mat4 matrix, MatrixBase matrixBase) {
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
    public static final Float3 vectorFromFloatArray(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return new Float3(values[0], values[1], values[2]);
    }

    public static final Mat4 matrixFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        return Mat4.a.a(Arrays.copyOf(values, values.length));
    }
}
