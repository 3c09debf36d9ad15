/*
 * Static helpers around the kotlin-math types. They convert float and double arrays to vectors and
 * matrices and back, build translate-rotate-scale matrices from Euler angles or quaternions, and
 * derive rotations from normals, Euler angles or matrices. Each $default variant fills in the
 * arguments whose bit is set in mask, then calls the full method, so both paths share one
 * implementation.
 */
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
        // w is 1, so the matrix's translation contributes. The resulting w is dropped without
        // dividing by it, so projective matrices give undivided coordinates.
        Float4 point = matrix.times(new Float4(v, 1.0f));
        return new Float3(point.getX(), point.getY(), point.getZ());
    }

    public static final Float3 vectorFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        // Only indices 0 to 2 are read. Extra entries are ignored, and an array shorter than three
        // throws ArrayIndexOutOfBoundsException.
        return new Float3(values[0], values[1], values[2]);
    }

    /**
     * Bit 1 of mask resets translation to zero, bit 2 resets rotation to zero and bit 4 resets
     * scale to one; marker is ignored. For example, mask 5 keeps the given rotation but uses zero
     * translation and unit scale.
     */
    public static Mat4 composeTransform$default(Float3 translation, Float3 rotation, Float3 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new Float3(0.0f, 0.0f, 0.0f);
        }
        if ((mask & 2) != 0) {
            rotation = new Float3(0.0f, 0.0f, 0.0f);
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
        // The product is translation times rotation times scale, so a point is scaled first, then
        // rotated, then translated. The angles become a quaternion in ZYX order because mask 1
        // asks quaternionFromEuler$default for its default order.
        return MatrixKt.translation(translation).times(MatrixKt.rotation(quaternionFromEuler$default(rotation, null, 1, null))).times(MatrixKt.scale(scale));
    }

    /**
     * Uses the same mask bits as composeTransform$default, except that bit 2 substitutes a
     * default-constructed Quaternion for the rotation.
     */
    public static Mat4 composeTransformQuaternion$default(Float3 translation, Quaternion quaternion, Float3 scale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            translation = new Float3(0.0f, 0.0f, 0.0f);
        }
        if ((mask & 2) != 0) {
            quaternion = new Quaternion();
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
        return MatrixKt.translation(translation).times(MatrixKt.rotation(quaternion)).times(MatrixKt.scale(scale));
    }

    public static final Mat4 matrixFromDoubles(double[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        Mat4.Companion factory = Mat4.Companion;
        Collection<Float> collection = new ArrayList<>(values.length);
        // Each double is narrowed to float and loses precision; magnitudes beyond the float range
        // become infinity.
        for (double value : values) {
            collection.add(Float.valueOf((float) value));
        }
        float[] floats = CollectionsKt.toFloatArray(collection);
        return factory.of(Arrays.copyOf(floats, floats.length));
    }

    /**
     * Builds an orthonormal basis around the normal and converts it to a quaternion.
     */
    public static final Quaternion quaternionFromNormal(Float3 normal) {
        Float3 right;
        Float3 up;
        Intrinsics.checkNotNullParameter(normal, "normal");
        // right is worldUp × normal, normalized, and up is normal × right, so both axes are
        // perpendicular to normal. Example: normal (0,0,1) gives cross (1,0,0), right (1,0,0) and
        // up (0,1,0).
        Float3 worldUp = new Float3(0.0f, 1.0f, 0.0f);
        Float3 cross = new Float3((worldUp.getY() * normal.getZ()) - (worldUp.getZ() * normal.getY()), (worldUp.getZ() * normal.getX()) - (worldUp.getX() * normal.getZ()), (worldUp.getX() * normal.getY()) - (worldUp.getY() * normal.getX()));
        // Only an exact zero squared length takes the fallback. Nearly parallel normals normalize
        // a tiny cross product instead.
        if ((cross.getX() * cross.getX()) + (cross.getY() * cross.getY()) + (cross.getZ() * cross.getZ()) == 0.0f) {
            // The normal is parallel to the world up axis, so the x axis is used instead.
            Float3 xAxis = new Float3(1.0f, 0.0f, 0.0f);
            // Example: normal (0,1,0) gives up = normal × (1,0,0) = (0,0,-1) and right = up ×
            // normal = (1,0,0).
            up = VectorKt.normalize(new Float3((normal.getY() * xAxis.getZ()) - (normal.getZ() * xAxis.getY()), (normal.getZ() * xAxis.getX()) - (normal.getX() * xAxis.getZ()), (normal.getX() * xAxis.getY()) - (normal.getY() * xAxis.getX())));
            right = VectorKt.normalize(new Float3((up.getY() * normal.getZ()) - (up.getZ() * normal.getY()), (up.getZ() * normal.getX()) - (up.getX() * normal.getZ()), (up.getX() * normal.getY()) - (up.getY() * normal.getX())));
        } else {
            right = VectorKt.normalize(cross);
            up = VectorKt.normalize(new Float3((normal.getY() * right.getZ()) - (normal.getZ() * right.getY()), (normal.getZ() * right.getX()) - (normal.getX() * right.getZ()), (normal.getX() * right.getY()) - (normal.getY() * right.getX())));
        }
        // The three axes form the Mat4 that is converted to the quaternion. right and up are unit
        // length, but normal is used as passed, without normalizing.
        return new Mat4(right, up, normal).toQuaternion();
    }

    /**
     * Bit 1 of mask substitutes RotationsOrder.ZYX for order; marker is ignored.
     */
    public static Quaternion quaternionFromEuler$default(Float3 angles, RotationsOrder order, int mask, Object marker) {
        if ((mask & 1) != 0) {
            order = RotationsOrder.ZYX;
        }
        return quaternionFromEuler(angles, order);
    }

    public static final Quaternion quaternionFromEuler(Float3 angles, RotationsOrder order) {
        Intrinsics.checkNotNullParameter(angles, "<this>");
        Intrinsics.checkNotNullParameter(order, "order");
        return Quaternion.Companion.fromEuler(angles, order);
    }

    public static final Quaternion quaternionFromMatrix(Mat4 matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        // MatrixKt.rotation extracts the rotation part of the matrix before conversion, so the
        // whole matrix is not converted.
        return MatrixKt.rotation(matrix).toQuaternion();
    }

    public static final float[] toFloatArray(Mat4 matrix, MatrixBase matrixBase) {
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        Intrinsics.checkNotNullParameter(matrixBase, "matrixBase");
        // ROW_BASE returns matrix.toFloatArray() as is. Any other base lists getX(), getY(), getZ() and getW() with four
        // components each, giving 16 floats.
        if (matrixBase == MatrixBase.ROW_BASE) {
            return matrix.toFloatArray();
        }
        // Each vector's four components are written together, so index 4 is getY().getX() and
        // index 13 is getW().getY().
        return new float[]{matrix.getX().getX(), matrix.getX().getY(), matrix.getX().getZ(), matrix.getX().getW(), matrix.getY().getX(), matrix.getY().getY(), matrix.getY().getZ(), matrix.getY().getW(), matrix.getZ().getX(), matrix.getZ().getY(), matrix.getZ().getZ(), matrix.getZ().getW(), matrix.getW().getX(), matrix.getW().getY(), matrix.getW().getZ(), matrix.getW().getW()};
    }

    public static final Float3 vectorFromFloatArray(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        // Reads indices 0 to 2 exactly as vectorFromFloats does.
        return new Float3(values[0], values[1], values[2]);
    }

    public static final Mat4 matrixFromFloats(float[] values) {
        Intrinsics.checkNotNullParameter(values, "<this>");
        // Arrays.copyOf hands Mat4.of a fresh array, so the caller's array is not passed on as the
        // varargs array.
        return Mat4.Companion.of(Arrays.copyOf(values, values.length));
    }
}
