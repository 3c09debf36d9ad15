// Stand-in for the crash SDK's fd listing: each entry of /proc/self/fd with the path it points to.
package com.bytedance.crash.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FdUtils {
    private FdUtils() {
    }

    public static List<String> listFds() {
        List<String> result = new ArrayList<>();
        File[] fds = new File("/proc/self/fd").listFiles();
        if (fds == null) {
            return result;
        }
        for (File fd : fds) {
            String target;
            try {
                target = fd.getCanonicalPath();
            } catch (Exception e) {
                target = "?";
            }
            result.add(fd.getName() + " -> " + target);
        }
        return result;
    }
}
