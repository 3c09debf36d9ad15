// Stand-in for dev.romainguy.kotlin.math.Float4 (kotlin-math vector library, not served): a 4-component float vector.
package dev.romainguy.kotlin.math;

public final class Float4 {
    private float x, y, z, w;
    public Float4() { this(0f, 0f, 0f, 0f); }
    public Float4(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }
    public Float4(Float3 v, float w) { this(v.getX(), v.getY(), v.getZ(), w); }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getZ() { return z; }
    public float getW() { return w; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setZ(float z) { this.z = z; }
    public void setW(float w) { this.w = w; }
    public Float3 getXyz() { return new Float3(x, y, z); }
    /**
     * Any index outside 0..2 reads w here, and in set below writes w, while kotlin-math throws
     * IllegalArgumentException outside 0..3.
     */
    public float get(int i) { return i == 0 ? x : i == 1 ? y : i == 2 ? z : w; }
    public void set(int i, float v) { if (i == 0) x = v; else if (i == 1) y = v; else if (i == 2) z = v; else w = v; }
    public Float4 plus(Float4 o) { return new Float4(x + o.x, y + o.y, z + o.z, w + o.w); }
    public Float4 times(float s) { return new Float4(x * s, y * s, z * s, w * s); }
    @Override public boolean equals(Object o) {
        if (!(o instanceof Float4)) return false;
        Float4 f = (Float4) o;
        return f.x == x && f.y == y && f.z == z && f.w == w;
    }
    @Override public int hashCode() { return java.util.Arrays.hashCode(new float[]{x, y, z, w}); }
    @Override public String toString() { return "Float4(x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + ")"; }
}
