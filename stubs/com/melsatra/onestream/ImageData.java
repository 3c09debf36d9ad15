// Stand-in for the native media engine's ImageData (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.onestream;

public class ImageData {
    public byte[] data;
    public int flags;
    public long timestampNs;
}
