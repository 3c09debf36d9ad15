// Stand-in for dev.romainguy.kotlin.math.Mat4 (kotlin-math, not served): a 4x4 float matrix held as four
// column vectors x, y, z, w (right, up, forward, position).
package dev.romainguy.kotlin.math;

public final class Mat4 {
    public static final Companion Companion = new Companion();
    private Float4 x, y, z, w;

    public Mat4() { this(new Float4(1f, 0f, 0f, 0f), new Float4(0f, 1f, 0f, 0f), new Float4(0f, 0f, 1f, 0f), new Float4(0f, 0f, 0f, 1f)); }
    public Mat4(Float4 x, Float4 y, Float4 z, Float4 w) { this.x = x; this.y = y; this.z = z; this.w = w; }
    public Mat4(Float3 right, Float3 up, Float3 forward, Float3 position) {
        this(new Float4(right, 0f), new Float4(up, 0f), new Float4(forward, 0f), new Float4(position, 1f));
    }
    public Mat4(Float3 right, Float3 up, Float3 forward) { this(right, up, forward, new Float3()); }
    public Mat4(Mat4 m) { this(m.toColumn(0), m.toColumn(1), m.toColumn(2), m.toColumn(3)); }

    private Float4 toColumn(int c) { Float4 f = get(c); return new Float4(f.getX(), f.getY(), f.getZ(), f.getW()); }
    public Float4 getX() { return x; }
    public Float4 getY() { return y; }
    public Float4 getZ() { return z; }
    public Float4 getW() { return w; }
    public void setX(Float4 v) { x = v; }
    public void setY(Float4 v) { y = v; }
    public void setZ(Float4 v) { z = v; }
    public void setW(Float4 v) { w = v; }
    public Float3 getRight() { return x.getXyz(); }
    public Float3 getUp() { return y.getXyz(); }
    public Float3 getForward() { return z.getXyz(); }
    public Float3 getPosition() { return w.getXyz(); }
    public Float3 getTranslation() { return w.getXyz(); }
    public Float3 getScale() { return new Float3(VectorKt.length(x.getXyz()), VectorKt.length(y.getXyz()), VectorKt.length(z.getXyz())); }
    /**
     * Any column other than 0, 1 or 2 gives w here, while kotlin-math throws
     * IllegalArgumentException for a column outside 0..3.
     */
    public Float4 get(int column) { return column == 0 ? x : column == 1 ? y : column == 2 ? z : w; }
    public float get(int column, int row) { return get(column).get(row); }

    public Mat4 times(Mat4 m) {
        Float4[] cols = new Float4[4];
        for (int c = 0; c < 4; c++) cols[c] = times(m.get(c));
        return new Mat4(cols[0], cols[1], cols[2], cols[3]);
    }
    public Float4 times(Float4 v) {
        Float4 r = new Float4();
        for (int row = 0; row < 4; row++) {
            r.set(row, get(0, row) * v.getX() + get(1, row) * v.getY() + get(2, row) * v.getZ() + get(3, row) * v.getW());
        }
        return r;
    }
    public Mat4 times(float s) { return new Mat4(x.times(s), y.times(s), z.times(s), w.times(s)); }

    /** Row-major, as kotlin-math gives it. */
    public float[] toFloatArray() {
        float[] a = new float[16];
        for (int row = 0; row < 4; row++) for (int c = 0; c < 4; c++) a[row * 4 + c] = get(c, row);
        return a;
    }

    /** Quaternion of the rotation part (the columns are normalized first). */
    public Quaternion toQuaternion() {
        Float3 r = VectorKt.normalize(getRight()), u = VectorKt.normalize(getUp()), f = VectorKt.normalize(getForward());
        float m00 = r.getX(), m10 = r.getY(), m20 = r.getZ();
        float m01 = u.getX(), m11 = u.getY(), m21 = u.getZ();
        float m02 = f.getX(), m12 = f.getY(), m22 = f.getZ();
        float trace = m00 + m11 + m22;
        if (trace > 0) {
            float s = (float) Math.sqrt(trace + 1.0) * 2f;
            return new Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25f * s);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1.0 + m00 - m11 - m22) * 2f;
            return new Quaternion(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1.0 + m11 - m00 - m22) * 2f;
            return new Quaternion((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s);
        } else {
            float s = (float) Math.sqrt(1.0 + m22 - m00 - m11) * 2f;
            return new Quaternion((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s);
        }
    }

    public static Mat4 of(float... a) { return Companion.of(a); }
    public static Mat4 identity() { return new Mat4(); }

    public static final class Companion {
        private Companion() { }
        /** 16 values in row-major order. */
        public Mat4 of(float... a) {
            if (a.length < 16) throw new IllegalArgumentException("Mat4 needs 16 values");
            return new Mat4(new Float4(a[0], a[4], a[8], a[12]), new Float4(a[1], a[5], a[9], a[13]),
                    new Float4(a[2], a[6], a[10], a[14]), new Float4(a[3], a[7], a[11], a[15]));
        }
        public Mat4 identity() { return new Mat4(); }
    }

    @Override public boolean equals(Object o) {
        return o instanceof Mat4 && java.util.Arrays.equals(toFloatArray(), ((Mat4) o).toFloatArray());
    }
    @Override public int hashCode() { return java.util.Arrays.hashCode(toFloatArray()); }
    @Override public String toString() { return "Mat4" + java.util.Arrays.toString(toFloatArray()); }
}
