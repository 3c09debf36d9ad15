package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.renderengine.math.Transforms;
import f.a.a.a.a_2;
import f.a.a.a.b_2;

/**
 * Getters return the shared static instances themselves, not copies, so every caller sees the same
 * objects.
 */
public final class PointCloudDefaults {
    public static final PointCloudDefaults INSTANCE = new PointCloudDefaults();
    private static final b_2 forward = new b_2(0.0f, 0.0f, -1.0f);
    /**
     * Must stay above initialRotation, which reads it during class initialisation. Static fields
     * initialise in declaration order, so moving it below would pass null.
     */
    private static final b_2 offset = new b_2(0.0f, 10.0f, 0.0f);
    private static final b_2 zero = new b_2(0.0f, 0.0f, 0.0f);
    private static final b_2 up = new b_2(0.0f, 1.0f, 0.0f);
    // mask 5: the first and third arguments keep their defaults
    private static final b_2 initialRotation = Transforms.transformPoint(Transforms.composeTransform$default(null, new b_2(45.0f, 0.0f, 60.0f), null, 5, null), offset);
    /**
     * Holds the same components as zero but is a separate instance.
     */
    private static final b_2 origin = new b_2(0.0f, 0.0f, 0.0f);
    private static final a_2 scale = new a_2(0.01f, 0.01f);

    private PointCloudDefaults() {
    }

    public final b_2 getForward() {
        return forward;
    }

    public final b_2 getOffset() {
        return offset;
    }

    public final b_2 getZero() {
        return zero;
    }

    public final b_2 getUp() {
        return up;
    }

    public final b_2 getInitialRotation() {
        return initialRotation;
    }

    public final b_2 getOrigin() {
        return origin;
    }

    public final a_2 getScale() {
        return scale;
    }
}
