// Stands for the TTWebView kernel SDK's file helpers (no registry serves it): md5, unzip, delete.
package com.bytedance.lynx.webview.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Lower-case hex MD5 of the file, or "" when it cannot be read. */
    public static String getMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
            return HexUtils.toHexString(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /** Extracts the zip into the directory; entries leaving it are refused. */
    public static boolean unzip(String zipPath, String outputDir) {
        File out = new File(outputDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = out.getCanonicalPath() + File.separator;
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File target = new File(out, e.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (e.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = zip.read(buf)) > 0; ) {
                        o.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void delete(File file, boolean recursive) {
        File[] children = recursive && file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                delete(c, true);
            }
        }
        file.delete();
    }
}
