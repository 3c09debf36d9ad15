// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
// Manipulator: Filament's camera manipulator (orbit / map), kept as an eye position moved by grabs and scrolls.
package com.google.android.filament.utils;

public class Manipulator {
    private final float[] eye = {0f, 0f, 10f};
    private final float[] target = {0f, 0f, 0f};
    private int grabX, grabY;
    private boolean grabbing, strafe;
    public void grabBegin(int x, int y, boolean strafe) { grabX = x; grabY = y; grabbing = true; this.strafe = strafe; }
    public void grabUpdate(int x, int y) {
        if (!grabbing) return;
        float dx = (grabX - x) * 0.01f, dy = (grabY - y) * 0.01f;
        eye[0] += dx; eye[1] += dy;
        if (strafe) { target[0] += dx; target[1] += dy; }
        grabX = x; grabY = y;
    }
    public void grabEnd() { grabbing = false; }
    /** Moves the eye towards the target by delta (a negative delta moves away). */
    public void scroll(int x, int y, float delta) {
        for (int i = 0; i < 3; i++) eye[i] += (target[i] - eye[i]) * Math.max(-1f, Math.min(0.9f, delta * 0.1f));
    }
    public void getLookAt(float[] eyePosition, float[] targetPosition, float[] upward) {
        System.arraycopy(eye, 0, eyePosition, 0, 3);
        System.arraycopy(target, 0, targetPosition, 0, 3);
        upward[0] = 0f; upward[1] = 1f; upward[2] = 0f;
    }
}
