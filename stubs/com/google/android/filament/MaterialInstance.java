// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

public class MaterialInstance {
    private final Material material;
    MaterialInstance(Material material) { this.material = material; }
    public Material getMaterial() { return material; }
}
