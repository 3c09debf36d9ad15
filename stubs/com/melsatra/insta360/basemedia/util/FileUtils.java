// The media SDK's FileUtils (plain Java, not served by any registry): the file helpers its code calls.
package com.melsatra.insta360.basemedia.util;

import com.melsatra.insbase.nativeref.NativeBuffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {
    /** Creates the directory when missing and returns its path. */
    public static String createDirectoryIfNeeded(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** Deletes a file or a directory with everything under it. */
    public static void fullDelete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                fullDelete(child);
            }
        }
        file.delete();
    }

    public static void fullDeleteAllFiles(String[] paths) {
        if (paths != null) {
            for (String path : paths) {
                if (path != null) {
                    fullDelete(new File(path));
                }
            }
        }
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytesFromFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** "a.b.mp4" gives "a.b"; a name without a dot is returned as is. */
    public static String removeFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Renames, and copies then deletes when a rename is refused (e.g. across file systems). */
    public static boolean renameTo(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        byte[] data = readBytesFromFile(from);
        if (data != null && saveToFile(to, data)) {
            from.delete();
            return true;
        }
        return false;
    }

    public static boolean saveNativeBufferToFile(File file, NativeBuffer buffer) {
        if (buffer == null) {
            return false;
        }
        byte[] data = new byte[buffer.size()];
        buffer.get(0, data.length, data, 0);
        return saveToFile(file, data);
    }

    public static boolean saveToFile(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
