package app.media;

/*
* reads four little-endian ints from a byte array and discards them
* */
public class QuadIntBuffer {
    /**
     * Arrays shorter than 16 bytes are accepted; each read then gives 0.
     */
    public  QuadIntBuffer(byte[] arr) {
        TransformUtils.readInt(arr);
        TransformUtils.readIntAt(arr, 4);
        TransformUtils.readIntAt(arr, 8);
        TransformUtils.readIntAt(arr, 12);
    }
}
