// Stand-in for dev.romainguy.kotlin.math.Float2 (kotlin-math vector library, not served): a 2-component float vector.
package dev.romainguy.kotlin.math;

public final class Float2 {
    private float x, y;
    public Float2() { this(0f, 0f); }
    public Float2(float v) { this(v, v); }
    public Float2(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public Float2 plus(Float2 o) { return new Float2(x + o.x, y + o.y); }
    public Float2 minus(Float2 o) { return new Float2(x - o.x, y - o.y); }
    public Float2 times(float s) { return new Float2(x * s, y * s); }
    /**
     * Uses ==, so NaN never matches itself and -0f equals 0f, unlike kotlin-math's data-class
     * equals.
     */
    @Override public boolean equals(Object o) { return o instanceof Float2 && ((Float2) o).x == x && ((Float2) o).y == y; }
    @Override public int hashCode() { return Float.hashCode(x) * 31 + Float.hashCode(y); }
    @Override public String toString() { return "Float2(x=" + x + ", y=" + y + ")"; }
}
