// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
// Transforms are column-major 4x4 float arrays; an instance is the entity id.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class TransformManager {
    private final Map<Integer, float[]> local = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private static float[] identity() { return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}; }
    public synchronized int create(int entity) { local.putIfAbsent(entity, identity()); return entity; }
    public synchronized boolean hasComponent(int entity) { return local.containsKey(entity); }
    public int getInstance(int entity) { return hasComponent(entity) ? entity : 0; }
    public synchronized int getParent(int entity) { Integer p = parents.get(entity); return p == null ? 0 : p; }
    public synchronized void setParent(int instance, int parent) { parents.put(instance, parent); }
    public synchronized void destroy(int entity) { local.remove(entity); parents.remove(entity); }
    public synchronized void setTransform(int instance, float[] m) { local.put(instance, m.clone()); }
    public synchronized float[] getTransform(int instance, float[] out) {
        float[] m = local.containsKey(instance) ? local.get(instance) : identity();
        if (out == null) out = new float[16];
        System.arraycopy(m, 0, out, 0, 16);
        return out;
    }
    /** The product of the parents' transforms and the local one. */
    public synchronized float[] getWorldTransform(int instance, float[] out) {
        float[] m = getTransform(instance, null);
        int p = getParent(instance);
        if (p != 0 && p != instance) m = mul(getWorldTransform(p, null), m);
        if (out == null) out = new float[16];
        System.arraycopy(m, 0, out, 0, 16);
        return out;
    }
    private static float[] mul(float[] a, float[] b) {
        float[] r = new float[16];
        for (int c = 0; c < 4; c++) for (int row = 0; row < 4; row++) {
            float s = 0f;
            for (int k = 0; k < 4; k++) s += a[k * 4 + row] * b[c * 4 + k];
            r[c * 4 + row] = s;
        }
        return r;
    }
}
