// Stand-in for dev.romainguy.kotlin.math.Float3 (kotlin-math vector library, not served): a 3-component float vector.
package dev.romainguy.kotlin.math;

public final class Float3 {
    private float x, y, z;
    public Float3() { this(0f, 0f, 0f); }
    public Float3(float v) { this(v, v, v); }
    public Float3(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public Float3(Float2 v, float z) { this(v.getX(), v.getY(), z); }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getZ() { return z; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setZ(float z) { this.z = z; }
    public Float2 getXy() { return new Float2(x, y); }
    /**
     * Any index other than 0 or 1 yields z here, while kotlin-math throws IllegalArgumentException
     * for an index outside 0..2.
     */
    public float get(int i) { return i == 0 ? x : i == 1 ? y : z; }
    public Float3 plus(Float3 o) { return new Float3(x + o.x, y + o.y, z + o.z); }
    public Float3 minus(Float3 o) { return new Float3(x - o.x, y - o.y, z - o.z); }
    public Float3 times(float s) { return new Float3(x * s, y * s, z * s); }
    public Float3 times(Float3 o) { return new Float3(x * o.x, y * o.y, z * o.z); }
    public Float3 div(float s) { return new Float3(x / s, y / s, z / s); }
    public Float3 unaryMinus() { return new Float3(-x, -y, -z); }
    public Float3 copy(float x, float y, float z) { return new Float3(x, y, z); }
    public float component1() { return x; }
    public float component2() { return y; }
    public float component3() { return z; }
    @Override public boolean equals(Object o) {
        if (!(o instanceof Float3)) return false;
        Float3 f = (Float3) o;
        return Float.compare(f.x, x) == 0 && Float.compare(f.y, y) == 0 && Float.compare(f.z, z) == 0;
    }
    @Override public int hashCode() { return (Float.hashCode(x) * 31 + Float.hashCode(y)) * 31 + Float.hashCode(z); }
    @Override public String toString() { return "Float3(x=" + x + ", y=" + y + ", z=" + z + ")"; }
}
