/*
 * Animates a camera Transform from one value to another over one second of wall-clock time. start
 * records the current time and the endpoints, getProgress returns the elapsed seconds, and
 * interpolateTransform blends yaw, pitch, roll, distance and fov using the interpolator's curve.
 * Once progress reaches 1, both methods reset startTime to -1. interpolateTransform also clears
 * from, to and interpolator, so start must be called again before the next interpolation.
 */
package app.media.trim;

import android.view.animation.Interpolator;

import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;

public class TransitionAnimator {
    public Transform from;
    public Interpolator interpolator;
    /**
     * A value of -1 means no transition is running, and getProgress then returns -1.
     */
    public long startTime = -1;
    public Transform to;

    static {
         MediaLogger.getLogger(TransitionAnimator.class);
    }

    public float getProgress() {
        if(this.startTime == -1L) {
            return -1.0f;
        }

        // For example, 500 ms elapsed gives 0.5. The value is not clamped, so 1200 ms gives 1.2.
        float v = ((((float)(System.currentTimeMillis() - this.startTime))) * 1.0f) / 1000.0f;
        if(v >= 1.0f) {
            this.startTime = -1L;
        }

        return v;
    }

    public Transform interpolateTransform(float progress) {
        Transform interpolated;
        if(progress < 1.0f) {
            float ratio = this.interpolator.getInterpolation(progress);
            // Each component moves linearly by ratio: 0 yields from, and 1 yields to.
            interpolated = new Transform(this.from.getYaw() + ratio * (this.to.getYaw() - this.from.getYaw()), this.from.getPitch() + ratio * (this.to.getPitch() - this.from.getPitch()), this.from.getRoll() + ratio * (this.to.getRoll() - this.from.getRoll()), this.from.getDistance() + ratio * (this.to.getDistance() - this.from.getDistance()), this.from.getFov() + ratio * (this.to.getFov() - this.from.getFov()));
        }
        else {
            // A copy of the target values, so the caller never shares the to instance.
            interpolated = new Transform(this.to.getYaw(), this.to.getPitch(), this.to.getRoll(), this.to.getDistance(), this.to.getFov());
            this.startTime = -1L;
            this.from = null;
            this.to = null;
            this.interpolator = null;
        }

        return interpolated;
    }

    public void start(Transform from, Transform to, Interpolator interpolator) {
        this.startTime = System.currentTimeMillis();
        this.from = from;
        this.to = to;
        this.interpolator = interpolator;
    }
}
