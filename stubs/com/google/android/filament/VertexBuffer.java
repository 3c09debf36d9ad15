// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

/** Holds the vertex data: xyz positions and rgba colours, four floats a colour. */
public class VertexBuffer {
    private final float[] positions;
    private final float[] colors;
    public VertexBuffer(float[] positions, float[] colors) { this.positions = positions; this.colors = colors; }
    public int getVertexCount() { return positions.length / 3; }
    public float[] getPositions() { return positions; }
    public float[] getColors() { return colors; }
}
