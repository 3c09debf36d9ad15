/*
 * Picks, from a directory, the two newest non-empty ".hot" files of the current process and
 * returns their paths, older first. The process name is resolved lazily on first use. Each file's
 * timestamp is parsed from its name, and files past timeLimit are skipped.
 */
package com.bytedance.crash.hotfile;

import android.text.TextUtils;

import com.bytedance.crash.CrashEnvironment;
import com.bytedance.crash.util.ProcessUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HotFileFinder implements IHotFileFinder {

    private String processName;

    public HotFileFinder() {
    }

    public HotFileFinder(String processName) {
        this.processName = processName;
    }

    @Override
    public List<String> findRecentHotFiles(String dir_path, long timeLimit) {
        if (this.processName == null) {
            this.processName = ProcessUtil.getProcessName(CrashEnvironment.getContext());
        }
        // A null name counts as the main process and makes name "", which every file name
        // contains.
        boolean isMain = processName == null || !processName.contains(":");
        List<String> fileList = new ArrayList<>();
        if (TextUtils.isEmpty(dir_path)) {
            return fileList;
        }
        try {
            File dir = new File(dir_path);
            File newestFile = null;
            File previousFile = null;
            long newestTime = 0L;
            long previousTime = 0L;

            if (dir.exists() && dir.listFiles() != null) {
                // A secondary name such as "pkg:push" becomes "pkg-push", matching the '-' that
                // marks non-main files.
                String name = processName == null ? "" : processName.contains(":") ? processName.replace(":", "-") : processName;

                for (File f : dir.listFiles()) {
                    String fileName = f.getName();
                    if (fileName.endsWith(".hot")) {
                        if (isMain && f.getName().contains("-")) {
                            continue;
                        }
                        if (!isMain && !f.getName().contains("-")) {
                            continue;
                        }
                        if (!fileName.contains(name)) {
                            continue;
                        }
                        // At least four '_' parts take the fourth as the time, e.g.
                        // "p_x_y_300_z.hot" gives 300; two or three parts take the first, e.g.
                        // "200_a.hot" gives 200. A single part stays -1, never beating the initial
                        // 0. A non-numeric part throws, and the catch then returns an empty list.
                        String[] split = fileName.split("_");
                        long time = -1;
                        if (split != null && split.length >= 4) {
                            time = Long.parseLong(split[3]);
                        } else if (split != null && split.length > 1) {
                            time = Long.parseLong(split[0]);
                        }
                        // A timeLimit of zero or less disables the limit.
                        if (timeLimit > 0 && time > timeLimit) {
                            continue;
                        }
                        // Keep the two newest files: newestFile is the newest, previousFile the one before it
                        if (newestTime < time) {
                            previousFile = newestFile;
                            previousTime = newestTime;
                            newestFile = f;
                            newestTime = time;
                        } else if (previousTime < time) {
                            previousFile = f;
                            previousTime = time;
                        }
                    }
                }
            }
            if (previousFile != null && previousFile.length() > 0) {
                fileList.add(previousFile.getAbsolutePath());
            }
            if (newestFile != null && newestFile.length() > 0) {
                fileList.add(newestFile.getAbsolutePath());
            }

        } catch (Exception e) {

        }
        return fileList;
    }
}
