// Stand-in for the media engine's NativeBuffer: a byte buffer the engine allocates natively; here
// it is held on the Java heap.
package com.melsatra.insbase.nativeref;

public class NativeBuffer {
    private byte[] data;

    public NativeBuffer(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data == null ? 0 : data.length;
    }

    /** Copies up to length bytes from offset into dst at dstOffset; returns dst. */
    public byte[] get(int offset, int length, byte[] dst, int dstOffset) {
        int n = Math.max(0, Math.min(length, size() - offset));
        if (n > 0) {
            System.arraycopy(data, offset, dst, dstOffset, n);
        }
        return dst;
    }

    public void free() {
        data = null;
    }
}
