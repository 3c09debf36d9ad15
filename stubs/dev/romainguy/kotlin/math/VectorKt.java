// Stand-in for dev.romainguy.kotlin.math.VectorKt (kotlin-math top-level vector functions, not served).
package dev.romainguy.kotlin.math;

public final class VectorKt {
    private VectorKt() { }
    public static float dot(Float3 a, Float3 b) { return a.getX() * b.getX() + a.getY() * b.getY() + a.getZ() * b.getZ(); }
    public static float length(Float3 v) { return (float) Math.sqrt(dot(v, v)); }
    public static float length(Float2 v) { return (float) Math.hypot(v.getX(), v.getY()); }
    public static float distance(Float3 a, Float3 b) { return length(a.minus(b)); }
    /**
     * A zero-length vector comes back unchanged here and in the Float2 overload, while kotlin-math
     * divides anyway, giving NaN components.
     */
    public static Float3 normalize(Float3 v) { float l = length(v); return l == 0f ? v : v.times(1f / l); }
    public static Float2 normalize(Float2 v) { float l = length(v); return l == 0f ? v : v.times(1f / l); }
    public static Float3 cross(Float3 a, Float3 b) {
        return new Float3(a.getY() * b.getZ() - a.getZ() * b.getY(), a.getZ() * b.getX() - a.getX() * b.getZ(),
                a.getX() * b.getY() - a.getY() * b.getX());
    }
}
