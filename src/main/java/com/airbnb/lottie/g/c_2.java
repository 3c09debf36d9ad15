package com.airbnb.lottie.g;

/**
 * Supplies a value for a frame; returns the stored value unless overridden.
 */
public class c_2<T> {
    /**
     * Held for the life of the supplier, so every call to a(...) goes through this same LottieFrameInfo rather
     * than a new one.
     */
    private final com.airbnb.lottie.value.LottieFrameInfo<T> a = new com.airbnb.lottie.value.LottieFrameInfo<>();

    private com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> b;

    /**
     * Returned by the default b(). It stays null when built with the no-argument constructor.
     */
    protected T e = null;

    public c_2() {
    }

    public c_2(T value) {
        this.e = value;
    }

    /**
     * Fills the frame info with the given values and passes it to {@link #b(com.airbnb.lottie.value.LottieFrameInfo)}.
     */
    public final T a(float startFrame, float endFrame, T startValue, T endValue,
                     float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return b(a.set(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void a(com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> keyframeAnimation) {
        this.b = keyframeAnimation;
    }

    /**
     * Override this to return the value to be used for the given frame info.
     */
    public T b(com.airbnb.lottie.value.LottieFrameInfo<T> frameInfo) {
        return this.e;
    }
}
