// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

import java.util.concurrent.atomic.AtomicInteger;

public final class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private final AtomicInteger next = new AtomicInteger(1);
    public static EntityManager get() { return INSTANCE; }
    public int create() { return next.getAndIncrement(); }
    public void destroy(int entity) { }
}
