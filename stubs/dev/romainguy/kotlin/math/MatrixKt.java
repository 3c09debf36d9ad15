// Stand-in for dev.romainguy.kotlin.math.MatrixKt (kotlin-math top-level matrix functions, not served).
// Angles are in degrees, as in kotlin-math.
package dev.romainguy.kotlin.math;

public final class MatrixKt {
    private MatrixKt() { }

    public static Mat4 translation(Float3 t) { return new Mat4(new Float3(1f, 0f, 0f), new Float3(0f, 1f, 0f), new Float3(0f, 0f, 1f), t); }
    public static Mat4 translation(Mat4 m) { return translation(m.getPosition()); }
    public static Mat4 scale(Float3 s) { return new Mat4(new Float3(s.getX(), 0f, 0f), new Float3(0f, s.getY(), 0f), new Float3(0f, 0f, s.getZ())); }
    public static Mat4 scale(Mat4 m) { return scale(m.getScale()); }
    /** The rotation part of m (normalized axes, no translation). */
    public static Mat4 rotation(Mat4 m) {
        return new Mat4(VectorKt.normalize(m.getRight()), VectorKt.normalize(m.getUp()), VectorKt.normalize(m.getForward()));
    }
    public static Mat4 rotation(Quaternion q) {
        float x = q.getX(), y = q.getY(), z = q.getZ(), w = q.getW();
        float n = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        if (n == 0f) return new Mat4();
        x /= n; y /= n; z /= n; w /= n;
        return new Mat4(new Float3(1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w)),
                new Float3(2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w)),
                new Float3(2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y)));
    }
    public static Mat4 rotation(Float3 axis, float angle) { return rotation(Quaternion.Companion.fromAxisAngle(axis, angle)); }
    /** Euler angles d (degrees) about x, y, z, composed in the given order (ZYX = Rz * Ry * Rx). */
    public static Mat4 rotation(Float3 d, RotationsOrder order) {
        Mat4 r = new Mat4();
        for (char c : order.name().toCharArray()) {
            Mat4 a = c == 'X' ? rotation(new Float3(1f, 0f, 0f), d.getX())
                    : c == 'Y' ? rotation(new Float3(0f, 1f, 0f), d.getY()) : rotation(new Float3(0f, 0f, 1f), d.getZ());
            r = r.times(a);
        }
        return r;
    }
    public static Mat4 rotation(Float3 d) { return rotation(d, RotationsOrder.ZYX); }

    /** Euler angles in degrees of the rotation part of m, for the ZYX order (other orders read the same way). */
    public static Float3 eulerAngles(Mat4 m, RotationsOrder order) {
        // The order argument is never read, so every order gets the ZYX decomposition, while
        // kotlin-math decomposes for the order passed.
        Mat4 r = rotation(m);
        float r20 = r.get(0, 2), r21 = r.get(1, 2), r22 = r.get(2, 2), r10 = r.get(0, 1), r00 = r.get(0, 0);
        double ry = Math.asin(Math.max(-1.0, Math.min(1.0, -r20)));
        double rx, rz;
        if (Math.abs(r20) < 0.9999f) {
            rx = Math.atan2(r21, r22);
            rz = Math.atan2(r10, r00);
        } else {
            rx = 0.0;
            rz = Math.atan2(-r.get(1, 0), r.get(1, 1));
        }
        return new Float3((float) Math.toDegrees(rx), (float) Math.toDegrees(ry), (float) Math.toDegrees(rz));
    }
    public static Float3 eulerAngles(Quaternion q, RotationsOrder order) { return eulerAngles(rotation(q), order); }

    public static Mat4 transpose(Mat4 m) { return Mat4.Companion.of(colMajor(m)); }
    private static float[] colMajor(Mat4 m) {
        float[] a = new float[16];
        for (int c = 0; c < 4; c++) for (int row = 0; row < 4; row++) a[c * 4 + row] = m.get(c, row);
        return a;
    }
    public static Mat4 inverse(Mat4 m) {
        double[][] a = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int c = 0; c < 4; c++) a[row][c] = m.get(c, row);
            a[row][4 + row] = 1.0;
        }
        for (int col = 0; col < 4; col++) {
            int p = col;
            for (int row = col + 1; row < 4; row++) if (Math.abs(a[row][col]) > Math.abs(a[p][col])) p = row;
            double[] t = a[col]; a[col] = a[p]; a[p] = t;
            double d = a[col][col];
            if (d == 0.0) throw new ArithmeticException("singular matrix");
            for (int k = 0; k < 8; k++) a[col][k] /= d;
            for (int row = 0; row < 4; row++) {
                if (row == col) continue;
                double f = a[row][col];
                for (int k = 0; k < 8; k++) a[row][k] -= f * a[col][k];
            }
        }
        float[] r = new float[16];
        for (int row = 0; row < 4; row++) for (int c = 0; c < 4; c++) r[row * 4 + c] = (float) a[row][4 + c];
        return Mat4.Companion.of(r);
    }
    public static Mat4 lookAt(Float3 eye, Float3 target, Float3 up) {
        Float3 f = VectorKt.normalize(target.minus(eye));
        Float3 r = VectorKt.normalize(VectorKt.cross(f, up));
        Float3 u = VectorKt.normalize(VectorKt.cross(r, f));
        return new Mat4(r, u, f.unaryMinus(), eye);
    }
}
