// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament.utils;

public final class Utils {
    public static final Utils INSTANCE = new Utils();
    private volatile boolean initialized;
    private Utils() { }
    /** Filament loads its native libraries here; the stand-in has none to load. */
    public void init() { initialized = true; }
    public boolean isInitialized() { return initialized; }
}
