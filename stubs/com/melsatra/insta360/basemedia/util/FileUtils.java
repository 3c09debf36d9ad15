// Stand-in for the native media engine's FileUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.util;

public class FileUtils {
    public static Object createDirectoryIfNeeded(String p0) { return null; }
    public static void fullDelete(java.io.File p0) {}
    public static void fullDeleteAllFiles(String[] p0) {}
    public static byte readBytesFromFile(java.io.File p0) { return 0; }
    public static Object removeFileExtension(String p0) { return null; }
    public static void renameTo(java.io.File p0, java.io.File p1) {}
    public static boolean saveNativeBufferToFile(java.io.File p0, com.melsatra.insbase.nativeref.NativeBuffer p1) { return false; }
    public static void saveToFile(java.io.File p0, byte[] p1) {}
}
