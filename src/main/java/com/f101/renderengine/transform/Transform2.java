package com.f101.renderengine.transform;

import com.google.android.filament.TransformManager;

import f.a.a.a.b_2;
import f.a.a.a.c_2;
import f.a.a.a.d_2;
import f.a.a.a.e_2;
import f.a.a.a.f_2;

import com.f101.renderengine.math.Transforms;

import java.util.Arrays;

public interface Transform2 extends PivotHolder, TransformComponent {
    b_2 getTranslation();

    f_2 getQuaternion();

    b_2 getRotation();

    b_2 getScale();

    d_2 getWorldTransform();

    d_2 getLocalTransform();

    void applyLocalTransform(d_2 localTransform);

    void applyTransform(d_2 globalTransform);

    void addTransform(
            b_2 translation,
            b_2 rotation,
            b_2 scale
    );

    void setTransformMatrix(d_2 matrix);

    void setTransform(
            b_2 translation,
            b_2 rotation,
            b_2 scale
    );

    final class TransformDefaults {
        public static f_2 getWorldQuaternion(Transform2 receiver) {
            return Transforms.quaternionOf(receiver.getLocalTransform());
        }

        /**
         * Euler angles come from the current quaternion, not from the matrix.
         */
        public static b_2 getRotationEuler(Transform2 receiver) {
            return receiver.getQuaternion().e();
        }

        public static b_2 getLocalScale(Transform2 receiver) {
            // Only the first three values of d() are kept; the fourth is dropped.
            c_2 scale = receiver.getLocalTransform().d();
            return new b_2(scale.a(), scale.b(), scale.c());
        }

        public static b_2 getWorldTranslation(Transform2 receiver) {
            // Same read as getLocalScale, but taken from the world transform.
            c_2 translation = receiver.getWorldTransform().d();
            return new b_2(translation.a(), translation.b(), translation.c());
        }

        /**
         * Each component is the length of one axis vector from the local transform, e.g. (0, 3, 4)
         * gives 5. Lengths are never negative, so a mirrored axis still reports a positive scale.
         */
        public static b_2 getScaleFromAxes(Transform2 receiver) {
            d_2 transform = receiver.getLocalTransform();

            c_2 xAxis = transform.a();
            b_2 xAxisVec = new b_2(xAxis.a(), xAxis.b(), xAxis.c());
            float xAxisLength = (float) Math.sqrt(
                    xAxisVec.a() * xAxisVec.a() +
                    xAxisVec.b() * xAxisVec.b() +
                    xAxisVec.c() * xAxisVec.c()
            );

            c_2 yAxis = transform.b();
            b_2 yAxisVec = new b_2(yAxis.a(), yAxis.b(), yAxis.c());
            float yAxisLength = (float) Math.sqrt(
                    yAxisVec.a() * yAxisVec.a() +
                    yAxisVec.b() * yAxisVec.b() +
                    yAxisVec.c() * yAxisVec.c()
            );

            c_2 zAxis = transform.c();
            b_2 zAxisVec = new b_2(zAxis.a(), zAxis.b(), zAxis.c());
            float zAxisLength = (float) Math.sqrt(
                    zAxisVec.a() * zAxisVec.a() +
                    zAxisVec.b() * zAxisVec.b() +
                    zAxisVec.c() * zAxisVec.c()
            );

            return new b_2(
                    xAxisLength,
                    yAxisLength,
                    zAxisLength
            );
        }

        public static void applyWorldTransform(Transform2 receiver, d_2 transform) {
            receiver.applyLocalTransform(transform.a(receiver.getLocalTransform()));
        }

        public static void addTransformMatrix(Transform2 receiver, d_2 transform) {
            receiver.applyLocalTransform(transform);
        }

        public static void addTransformParts(
                Transform2 receiver,
                b_2 translation,
                b_2 rotation,
                b_2 scale
        ) {
            // Composes the three parts into one matrix and applies it on top of the current
            // transform.
            receiver.applyTransform(Transforms.composeTransform(translation, rotation, scale));
        }

        public static void setTransformParts(
                Transform2 receiver,
                b_2 translation,
                b_2 rotation,
                b_2 scale
        ) {
            // Same composition as addTransformParts, but it replaces the matrix instead of
            // applying on top of it.
            receiver.setTransformMatrix(Transforms.composeTransform(translation, rotation, scale));
        }

        public static void setEntityMatrix(Transform2 receiver, d_2 matrix) {
            receiver.getTransformManager().a(
                    receiver.getInstance(),
                    e_2.a(matrix).f()
            );
        }

        // Rotates around the pivot: move to the pivot, rotate, then move back.
        public static void rotate(
                Transform2 receiver,
                f_2 quaternion,
                b_2 pivotOverride
        ) {
            // An explicit pivot takes priority over the receiver's own pivot.
            b_2 pivot = pivotOverride == null ? receiver.getPivot() : pivotOverride;

            // Without any pivot the transform stays unchanged.
            if (pivot == null) {
                return;
            }

            // Each coordinate is negated, e.g. pivot (1, 2, 3) gives (-1, -2, -3).
            b_2 pivotRevert =
                    new b_2(-pivot.a(), -pivot.b(), -pivot.c());
            // The masks select which arguments fall back to their defaults.
            d_2 rotationMatrix = Transforms.composeTransformQuaternion(null, quaternion, null, 5, null);
            d_2 pivotMatrix = Transforms.composeTransformQuaternion(pivot, null, null, 6, null);
            d_2 pivotRevertMatrix = Transforms.composeTransformQuaternion(pivotRevert, null, null, 6, null);

            // The order matters: building it the other way round would not return to the pivot
            // afterwards.
            d_2 rotationAroundPivot = pivotMatrix
                    .a(rotationMatrix)
                    .a(pivotRevertMatrix);

            receiver.applyTransform(rotationAroundPivot);
        }

        public static d_2 getEntityMatrix(Transform2 receiver) {
            // 16 floats give room for one 4x4 matrix.
            float[] floats = new float[16];
            receiver.getTransformManager().b(receiver.getInstance(), floats);
            return e_2.a(Transforms.matrixFromFloats(floats));
        }

        public static d_2 getWorldMatrixCopy(Transform2 receiver) {
            float[] floats = new float[16];
            receiver.getTransformManager().c(receiver.getInstance(), floats);
            // The array is copied before it is wrapped, so the returned matrix does not share the
            // local buffer.
            return e_2.a(
                    d_2.a.a(
                        Arrays.copyOf(floats, floats.length)
                    )
            );
        }

        public static TransformManager getTransformManagerOf(Transform2 receiver) {
            return TransformComponent.ComponentDefaults.getTransformManagerOf(receiver);
        }

        public static int getParentEntityOf(Transform2 receiver) {
            return TransformComponent.ComponentDefaults.getParentEntity(receiver);
        }

        public static boolean hasComponentOf(Transform2 receiver) {
            return TransformComponent.ComponentDefaults.hasComponent(receiver);
        }

        public static int createComponent(Transform2 receiver, d_2 transform) {
            // The transform is passed along but is never used by the default.
            return TransformComponent.ComponentDefaults.createComponentDefault(receiver, transform);
        }
    }
}
