// Stand-in for the common file utility library's FileCopyUtils (not served): copies a stream into a file.
package com.common.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyUtils {
    private FileCopyUtils() { }

    public static void copyToDir(InputStream in, String dir, String fileName) throws IOException {
        copyToFile(in, dir + File.separator + fileName);
    }

    /** Copies the whole stream to path (parent directories made, file replaced) and closes the stream. */
    public static void copyToFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
