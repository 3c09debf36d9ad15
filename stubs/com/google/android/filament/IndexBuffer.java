// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

public class IndexBuffer {
    private final int[] indices;
    public IndexBuffer(int[] indices) { this.indices = indices; }
    public int getIndexCount() { return indices.length; }
    public int[] getIndices() { return indices; }
}
