// Stand-in for dev.romainguy.kotlin.math.Quaternion (kotlin-math, not served): a rotation quaternion (x, y, z, w).
package dev.romainguy.kotlin.math;

public final class Quaternion {
    public static final Companion Companion = new Companion();
    private float x, y, z, w;
    public Quaternion() { this(0f, 0f, 0f, 1f); }
    public Quaternion(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getZ() { return z; }
    public float getW() { return w; }
    public Quaternion times(Quaternion q) {
        return new Quaternion(w * q.x + x * q.w + y * q.z - z * q.y, w * q.y - x * q.z + y * q.w + z * q.x,
                w * q.z + x * q.y - y * q.x + z * q.w, w * q.w - x * q.x - y * q.y - z * q.z);
    }
    public Float3 toEulerAngles(RotationsOrder order) { return MatrixKt.eulerAngles(MatrixKt.rotation(this), order); }
    public static Quaternion fromEuler(Float3 d, RotationsOrder order) { return Companion.fromEuler(d, order); }
    public static Quaternion fromAxisAngle(Float3 axis, float angle) { return Companion.fromAxisAngle(axis, angle); }

    public static final class Companion {
        private Companion() { }
        /** Euler angles in degrees, applied in the given order (ZYX: yaw about Z, then Y, then X). */
        public Quaternion fromEuler(Float3 d, RotationsOrder order) {
            return MatrixKt.rotation(MatrixKt.rotation(d, order)).toQuaternion();
        }
        /** Rotation of angle degrees about axis. */
        public Quaternion fromAxisAngle(Float3 axis, float angle) {
            Float3 n = VectorKt.normalize(axis);
            double h = Math.toRadians(angle) / 2;
            float s = (float) Math.sin(h);
            return new Quaternion(n.getX() * s, n.getY() * s, n.getZ() * s, (float) Math.cos(h));
        }
    }
    @Override public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) return false;
        Quaternion q = (Quaternion) o;
        // Compares with ==, so a NaN component never matches and -0f equals 0f, unlike
        // kotlin-math's data-class equality.
        return q.x == x && q.y == y && q.z == z && q.w == w;
    }
    @Override public int hashCode() { return java.util.Arrays.hashCode(new float[]{x, y, z, w}); }
    @Override public String toString() { return "Quaternion(x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + ")"; }
}
