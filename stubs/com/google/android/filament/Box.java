// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

/** An axis-aligned box by centre and half extent. */
public class Box {
    private final float[] center = new float[3];
    private final float[] halfExtent = new float[3];
    public Box() { }
    public Box(float cx, float cy, float cz, float hx, float hy, float hz) { setCenter(cx, cy, cz); setHalfExtent(hx, hy, hz); }
    public void setCenter(float x, float y, float z) { center[0] = x; center[1] = y; center[2] = z; }
    public void setHalfExtent(float x, float y, float z) { halfExtent[0] = x; halfExtent[1] = y; halfExtent[2] = z; }
    public float[] getCenter() { return center.clone(); }
    public float[] getHalfExtent() { return halfExtent.clone(); }
}
