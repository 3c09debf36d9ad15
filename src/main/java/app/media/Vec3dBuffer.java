package app.media;

/*
* three little-endian doubles read from a byte array
* */
public class Vec3dBuffer {
    public double x, y, z;
    public Vec3dBuffer() {
    }
    /**
     * Needs 24 bytes. When the array is shorter, the components past its end read as 0.
     */
    public Vec3dBuffer(byte[] arr) {
        x = TransformUtils.readDouble(arr);
        y = TransformUtils.readDoubleAt(arr, 8);
        z = TransformUtils.readDoubleAt(arr, 16);
    }
}
