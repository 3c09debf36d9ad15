/*
 * Holds one animated segment: a start and end value of type T, the frame it starts at, an optional
 * end frame, and either one interpolator or a separate pair for x and y. c() turns the start frame
 * into a fraction of the composition's duration, d() adds the segment's length to c(), and a()
 * checks a progress value against the range they give. Those two fractions, and the float and int
 * readings of the values in f(), g(), h() and i(), are each worked out on the first call and then
 * cached. Later changes to endFrame or endValue are not seen once they have been read.
 */
package com.airbnb.lottie.g;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    /**
     * Null only with the single-value constructor; c() then returns 0 and d() returns 1, so the
     * keyframe covers the whole progress range.
     */
    private final LottieComposition j;
    public final float startFrame;
    /**
     * Null means the segment runs to the end of the composition, so d() returns 1.
     */
    public Float endFrame;
    public final Interpolator interpolator;
    public final Interpolator d;
    public final Interpolator e;

    public final T startValue;
    public T endValue;

    public PointF h = null;
    public PointF i = null;

    // -3987645.8f and 784923401 mark the cached values as not yet read
    private float k = -3987645.8f;
    private float l = -3987645.8f;
    private int m = 784923401;
    private int n = 784923401;
    /**
     * Caches for c() and d(); Float.MIN_VALUE means not computed yet.
     */
    private float o = Float.MIN_VALUE;
    private float p = Float.MIN_VALUE;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.j = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.d = null;
        this.e = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.j = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.d = xInterpolator;
        this.e = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(LottieComposition composition, T startValue, T endValue,
                       Interpolator interpolator, Interpolator xInterpolator,
                       Interpolator yInterpolator, float startFrame,
                       Float endFrame) {
        this.j = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.d = xInterpolator;
        this.e = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T value) {
        this.j = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.d = null;
        this.e = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    // Whether the progress lies between the start and end progress of this keyframe
    public boolean a(float frame) {
        // Start is inclusive and end exclusive, so a progress exactly equal to d() falls outside.
        return frame >= c() && frame < d();
    }

    // Start progress of this keyframe within the composition, computed once
    public float c() {
        if (j == null) {
            return 0f;
        }
        if (o == Float.MIN_VALUE) {
            // Example: startFrame 20, getStartFrame() 10 and getDurationFrames() 40 give (20 - 10) / 40 = 0.25.
            o = (startFrame - j.getStartFrame()) / j
                    .getDurationFrames();
        }

        return o;
    }

    // End progress of this keyframe within the composition, computed once
    public float d() {
        if (j == null) {
            return 1f;
        }
        if (p == Float.MIN_VALUE) {
            if (endFrame == null) {
                p = 1f;
            } else {
                float startProgress = c();
                float endValueProgress = (endFrame - startFrame) / j.getDurationFrames();
                // Example: with the values from the example in c(), endFrame 30 adds (30 - 20) /
                // 40 = 0.25, giving 0.5.
                p = startProgress + endValueProgress;
            }
        }
        return p;
    }

    // True when no interpolator is set
    public boolean e() {
        return interpolator == null && d == null && e == null;
    }

    /**
     * Casts startValue to Float, so this only works for Float keyframes; any other T throws
     * ClassCastException, and a null value throws NullPointerException on unboxing.
     */
    public float f() {
        if (k == -3987645.8f) {
            k = (Float) startValue;
        }
        return k;
    }

    public float g() {
        if (l == -3987645.8f) {
            l = (Float) endValue;
        }
        return l;
    }

    /**
     * Integer counterpart of f(), with the same cast and caching, read from startValue.
     */
    public int h() {
        if (m == 784923401) {
            m = (Integer) startValue;
        }
        return m;
    }

    public int i() {
        if (n == 784923401) {
            n = (Integer) endValue;
        }
        return n;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
