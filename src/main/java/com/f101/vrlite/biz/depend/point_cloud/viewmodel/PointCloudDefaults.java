/*
 * Holds fixed vectors used as point-cloud defaults, exposed through a singleton's getters. The
 * vectors are built once during class initialization. Each getter returns the same static instance
 * every time, not a copy.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import dev.romainguy.kotlin.math.Float2;
import dev.romainguy.kotlin.math.Float3;

public final class PointCloudDefaults {
    public static final PointCloudDefaults INSTANCE = new PointCloudDefaults();
    private static final Float3 forward = new Float3(0.0f, 0.0f, -1.0f);
    /**
     * Must stay above initialRotation, which transforms this point (0, 10, 0) by a transform built
     * only from the rotation (45, 0, 60). Static fields initialize in order, so moving this below
     * would leave it null at that point.
     */
    private static final Float3 offset = new Float3(0.0f, 10.0f, 0.0f);
    /**
     * zero and origin hold equal values but are separate objects.
     */
    private static final Float3 zero = new Float3(0.0f, 0.0f, 0.0f);
    private static final Float3 up = new Float3(0.0f, 1.0f, 0.0f);
    // mask 5: the first and third arguments keep their defaults
    private static final Float3 initialRotation = Transforms.transformPoint(Transforms.composeTransform$default(null, new Float3(45.0f, 0.0f, 60.0f), null, 5, null), offset);
    private static final Float3 origin = new Float3(0.0f, 0.0f, 0.0f);
    private static final Float2 scale = new Float2(0.01f, 0.01f);

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private PointCloudDefaults() {
    }

    public final Float3 getForward() {
        return forward;
    }

    public final Float3 getOffset() {
        return offset;
    }

    public final Float3 getZero() {
        return zero;
    }

    public final Float3 getUp() {
        return up;
    }

    public final Float3 getInitialRotation() {
        return initialRotation;
    }

    public final Float3 getOrigin() {
        return origin;
    }

    public final Float2 getScale() {
        return scale;
    }
}
