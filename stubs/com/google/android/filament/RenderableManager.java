// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing. An instance is the entity id.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Renderable per entity in a synchronized map that Builder.build fills.
 */
public class RenderableManager {
    public enum PrimitiveType { POINTS, LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP }

    /** What a built renderable holds. */
    public static final class Renderable {
        public PrimitiveType type;
        public VertexBuffer vertices;
        public IndexBuffer indices;
        public Box box;
        public MaterialInstance material;
        public int layer = 0xFF;
    }

    private final Map<Integer, Renderable> renderables = new HashMap<>();

    public synchronized boolean hasComponent(int entity) { return renderables.containsKey(entity); }
    public synchronized int getInstance(int entity) { return hasComponent(entity) ? entity : 0; }
    public synchronized Renderable get(int entity) { return renderables.get(entity); }
    public synchronized void destroy(int entity) { renderables.remove(entity); }
    public synchronized void setLayerMask(int instance, int select, int values) {
        Renderable r = renderables.get(instance);
        if (r != null) r.layer = (r.layer & ~select) | (values & select);
    }
    synchronized void put(int entity, Renderable r) { renderables.put(entity, r); }

    public static class Builder {
        private final Renderable r = new Renderable();
        /**
         * Count and each index are ignored, so one primitive is kept, unlike Filament, which holds
         * count primitives selected by index.
         */
        public Builder(int count) { }
        public Builder geometry(int index, PrimitiveType type, VertexBuffer vertices, IndexBuffer indices) {
            r.type = type; r.vertices = vertices; r.indices = indices; return this;
        }
        public Builder boundingBox(Box box) { r.box = box; return this; }
        public Builder material(int index, MaterialInstance material) { r.material = material; return this; }
        public Builder layerMask(int select, int values) { r.layer = (r.layer & ~select) | (values & select); return this; }
        public void build(Engine engine, int entity) { engine.getRenderableManager().put(entity, r); }
    }
}
