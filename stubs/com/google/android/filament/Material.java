// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

import java.nio.Buffer;

/** A material built from its compiled package (the bytes are kept, not compiled). */
public class Material {
    private final int size;
    private final MaterialInstance defaultInstance = new MaterialInstance(this);
    private Material(int size) { this.size = size; }
    public MaterialInstance getDefaultInstance() { return defaultInstance; }
    public int getPayloadSize() { return size; }

    public static class Builder {
        private int size;
        public Builder payload(Buffer buffer, int size) { this.size = size; return this; }
        public Material build(Engine engine) { return new Material(size); }
    }
}
