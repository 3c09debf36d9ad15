// The media SDK's view Constraint (plain model): the allowed fov and distance range of a view mode
// and its defaults.
package com.melsatra.insta360.basemedia.model.viewconstraint;

public class Constraint {
    public final float minFov;
    public final float maxFov;
    public final float defaultFov;
    public final float minDistance;
    public final float maxDistance;
    public final float defaultDistance;
    public int povMode;

    public Constraint() {
        this(0f, (float) Math.PI, (float) Math.toRadians(90), 0f, 1f, 0f);
    }

    public Constraint(float minFov, float maxFov, float defaultFov, float minDistance, float maxDistance, float defaultDistance) {
        this.minFov = minFov;
        this.maxFov = maxFov;
        this.defaultFov = defaultFov;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.defaultDistance = defaultDistance;
    }

    public double getDefaultDistance() {
        return defaultDistance;
    }

    public double getDefaultFov() {
        return defaultFov;
    }

    public int getPovMode() {
        return povMode;
    }
}
