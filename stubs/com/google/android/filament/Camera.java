// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

/** Keeps the camera's look-at (eye, centre, up) and projection. */
public class Camera {
    public enum Projection { PERSPECTIVE, ORTHO }
    private final int entity;
    private final double[] eye = {0, 0, 1}, center = {0, 0, 0}, up = {0, 1, 0};
    private Projection projection = Projection.PERSPECTIVE;
    private double left = -1, right = 1, bottom = -1, top = 1, near = 0.1, far = 100;
    Camera(int entity) { this.entity = entity; }
    public int getEntity() { return entity; }
    public void lookAt(double ex, double ey, double ez, double cx, double cy, double cz, double ux, double uy, double uz) {
        eye[0] = ex; eye[1] = ey; eye[2] = ez; center[0] = cx; center[1] = cy; center[2] = cz; up[0] = ux; up[1] = uy; up[2] = uz;
    }
    public double[] getPosition(double[] out) { if (out == null) out = new double[3]; System.arraycopy(eye, 0, out, 0, 3); return out; }
    public double[] getCenter() { return center.clone(); }
    public double[] getUp() { return up.clone(); }
    public void setProjection(Projection p, double left, double right, double bottom, double top, double near, double far) {
        projection = p; this.left = left; this.right = right; this.bottom = bottom; this.top = top; this.near = near; this.far = far;
    }
    public Projection getProjection() { return projection; }
    public double getLeft() { return left; }
    public double getRight() { return right; }
    public double getBottom() { return bottom; }
    public double getTop() { return top; }
}
