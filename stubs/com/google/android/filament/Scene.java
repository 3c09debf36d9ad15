// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scene {
    private final Set<Integer> entities = new LinkedHashSet<>();
    public void addEntity(int entity) { entities.add(entity); }
    public void removeEntity(int entity) { entities.remove(entity); }
    public boolean hasEntity(int entity) { return entities.contains(entity); }
    public int getEntityCount() { return entities.size(); }
}
