/*
 * Describes an object whose placement is read and written as kotlin-math matrices stored in
 * Filament's TransformManager. TransformDefaults holds static helpers, each taking the Transform
 * as an explicit receiver and building its result only from the receiver's other methods. Reads go
 * from the manager's flat float arrays, transposed into Mat4, and derive translation, scale or
 * rotation; writes compose a matrix from parts or from a pivot rotation and hand it to
 * applyTransform, applyLocalTransform or setTransformMatrix. getEngine must be non-null before any
 * helper reaches the TransformManager.
 */
package com.f101.renderengine.transform;

import com.google.android.filament.TransformManager;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Float4;
import dev.romainguy.kotlin.math.Mat4;
import dev.romainguy.kotlin.math.MatrixKt;
import dev.romainguy.kotlin.math.Quaternion;
import dev.romainguy.kotlin.math.RotationsOrder;

import com.f101.renderengine.math.Transforms;

import java.util.Arrays;

public interface Transform extends PivotHolder, TransformComponent {
    Float3 getTranslation();

    Quaternion getQuaternion();

    Float3 getRotation();

    Float3 getScale();

    Mat4 getWorldTransform();

    Mat4 getLocalTransform();

    void applyLocalTransform(Mat4 localTransform);

    void applyTransform(Mat4 globalTransform);

    void addTransform(
            Float3 translation,
            Float3 rotation,
            Float3 scale
    );

    void setTransformMatrix(Mat4 matrix);

    void setTransform(
            Float3 translation,
            Float3 rotation,
            Float3 scale
    );

    final class TransformDefaults {
        public static Quaternion getWorldQuaternion(Transform receiver) {
            return Transforms.quaternionFromMatrix(receiver.getWorldTransform());
        }

        public static Float3 getRotationEuler(Transform receiver) {
            return receiver.getQuaternion().toEulerAngles(RotationsOrder.ZYX);
        }

        /**
         * With translation (1, 2, 3) held in the w column as (1, 2, 3, 1), this returns (1, 2, 3).
         */
        public static Float3 getLocalTranslation(Transform receiver) {
            // Only the first three values of getW() are kept; the fourth is dropped.
            Float4 translation = receiver.getLocalTransform().getW();
            return new Float3(translation.getX(), translation.getY(), translation.getZ());
        }

        public static Float3 getWorldTranslation(Transform receiver) {
            // Same read as getLocalTranslation, but taken from the world transform.
            Float4 translation = receiver.getWorldTransform().getW();
            return new Float3(translation.getX(), translation.getY(), translation.getZ());
        }

        /**
         * Each scale value is the length of the first three components of one axis column of the
         * local matrix, so rotation leaves it unchanged and a sign is lost: x column (2, 0, 0, 0)
         * gives 2, x column (0, 1, 0, 0) after a 90 degree turn about z gives 1, and (-3, 0, 0, 0)
         * gives 3.
         */
        public static Float3 getScaleFromAxes(Transform receiver) {
            Mat4 transform = receiver.getLocalTransform();

            Float4 xAxis = transform.getX();
            Float3 xAxisVec = new Float3(xAxis.getX(), xAxis.getY(), xAxis.getZ());
            float xAxisLength = (float) Math.sqrt(
                    xAxisVec.getX() * xAxisVec.getX() +
                    xAxisVec.getY() * xAxisVec.getY() +
                    xAxisVec.getZ() * xAxisVec.getZ()
            );

            Float4 yAxis = transform.getY();
            Float3 yAxisVec = new Float3(yAxis.getX(), yAxis.getY(), yAxis.getZ());
            float yAxisLength = (float) Math.sqrt(
                    yAxisVec.getX() * yAxisVec.getX() +
                    yAxisVec.getY() * yAxisVec.getY() +
                    yAxisVec.getZ() * yAxisVec.getZ()
            );

            Float4 zAxis = transform.getZ();
            Float3 zAxisVec = new Float3(zAxis.getX(), zAxis.getY(), zAxis.getZ());
            float zAxisLength = (float) Math.sqrt(
                    zAxisVec.getX() * zAxisVec.getX() +
                    zAxisVec.getY() * zAxisVec.getY() +
                    zAxisVec.getZ() * zAxisVec.getZ()
            );

            return new Float3(
                    xAxisLength,
                    yAxisLength,
                    zAxisLength
            );
        }

        public static void applyWorldTransform(Transform receiver, Mat4 transform) {
            // The given matrix is multiplied on the left of the current local matrix, and that
            // product goes to applyLocalTransform.
            receiver.applyLocalTransform(transform.times(receiver.getLocalTransform()));
        }

        public static void addTransformMatrix(Transform receiver, Mat4 transform) {
            // The matrix is passed on unchanged; nothing is composed with the current transform
            // here.
            receiver.applyLocalTransform(transform);
        }

        public static void addTransformParts(
                Transform receiver,
                Float3 translation,
                Float3 rotation,
                Float3 scale
        ) {
            // Differs from setTransformParts only in the target: this composes the parts and hands
            // them to applyTransform, which builds on the current state rather than replacing it.
            receiver.applyTransform(Transforms.composeTransform(translation, rotation, scale));
        }

        public static void setTransformParts(
                Transform receiver,
                Float3 translation,
                Float3 rotation,
                Float3 scale
        ) {
            receiver.setTransformMatrix(Transforms.composeTransform(translation, rotation, scale));
        }

        public static void setEntityMatrix(Transform receiver, Mat4 matrix) {
            // The matrix is transposed before it is flattened, so getEntityMatrix, which
            // transposes what it reads back, returns the matrix that was set.
            receiver.getTransformManager().setTransform(
                    receiver.getInstance(),
                    MatrixKt.transpose(matrix).toFloatArray()
            );
        }

        // Rotates around the pivot: move to the pivot, rotate, then move back.
        public static void rotate(
                Transform receiver,
                Quaternion quaternion,
                Float3 pivotOverride
        ) {
            // An explicit pivot wins; the receiver's own pivot is used only when the override is
            // null.
            Float3 pivot = pivotOverride == null ? receiver.getPivot() : pivotOverride;

            if (pivot == null) {
                return;
            }

            Float3 pivotRevert =
                    new Float3(-pivot.getX(), -pivot.getY(), -pivot.getZ());
            // The masks select which arguments fall back to their defaults.
            Mat4 rotationMatrix = Transforms.composeTransformQuaternion$default(null, quaternion, null, 5, null);
            Mat4 pivotMatrix = Transforms.composeTransformQuaternion$default(pivot, null, null, 6, null);
            Mat4 pivotRevertMatrix = Transforms.composeTransformQuaternion$default(pivotRevert, null, null, 6, null);

            // Matrix order matters here: the pivot translation is on the left and its inverse on
            // the right, so the inverse acts on a point first, then the rotation, then the pivot
            // translation.
            Mat4 rotationAroundPivot = pivotMatrix
                    .times(rotationMatrix)
                    .times(pivotRevertMatrix);

            receiver.applyTransform(rotationAroundPivot);
        }

        /**
         * The manager fills a 16-float array, which is turned into a Mat4 and then transposed,
         * undoing the transpose done by setEntityMatrix.
         */
        public static Mat4 getEntityMatrix(Transform receiver) {
            float[] floats = new float[16];
            receiver.getTransformManager().getTransform(receiver.getInstance(), floats);
            return MatrixKt.transpose(Transforms.matrixFromFloats(floats));
        }

        /**
         * Reads the world matrix, not the local one, and builds the Mat4 from a copy of the filled
         * array.
         */
        public static Mat4 getWorldMatrixCopy(Transform receiver) {
            float[] floats = new float[16];
            receiver.getTransformManager().getWorldTransform(receiver.getInstance(), floats);
            return MatrixKt.transpose(
                    Mat4.Companion.of(
                        Arrays.copyOf(floats, floats.length)
                    )
            );
        }

        /**
         * These four helpers forward to TransformComponent.ComponentDefaults with the same
         * receiver.
         */
        public static TransformManager getTransformManagerOf(Transform receiver) {
            return TransformComponent.ComponentDefaults.getTransformManagerOf(receiver);
        }

        public static int getParentEntityOf(Transform receiver) {
            return TransformComponent.ComponentDefaults.getParentEntity(receiver);
        }

        public static boolean hasComponentOf(Transform receiver) {
            return TransformComponent.ComponentDefaults.hasComponent(receiver);
        }

        public static int createComponent(Transform receiver, Mat4 transform) {
            return TransformComponent.ComponentDefaults.createComponentDefault(receiver, transform);
        }
    }
}
