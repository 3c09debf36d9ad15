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
        // A null name counts as main. A name with a colon is a secondary process.
        boolean isMain = processName == null || !processName.contains(":");
        List<String> fileList = new ArrayList<>();
        if (TextUtils.isEmpty(dir_path)) {
            return fileList;
        }
        try {
            File dir = new File(dir_path);
            File file1 = null;
            File file2 = null;
            long file1Time = 0L;
            long file2Time = 0L;

            if (dir.exists() && dir.listFiles() != null) {
                // Colons become dashes to match file names: "app:push" becomes "app-push".
                String name = processName == null ? "" : processName.contains(":") ? processName.replace(":", "-") : processName;

                for (File f : dir.listFiles()) {
                    String fileName = f.getName();
                    if (fileName.endsWith(".hot")) {
                        // Main-process files have no dash, while other processes' files must have
                        // one.
                        if (isMain && f.getName().contains("-")) {
                            continue;
                        }
                        if (!isMain && !f.getName().contains("-")) {
                            continue;
                        }
                        if (!fileName.contains(name)) {
                            continue;
                        }
                        // With four or more '_' parts the time is the fourth part
                        // ("a_b_c_1000_d.hot" gives 1000). With two or three parts it is the
                        // first. Otherwise it stays -1.
                        String[] split = fileName.split("_");
                        long time = -1;
                        if (split != null && split.length >= 4) {
                            time = Long.parseLong(split[3]);
                        } else if (split != null && split.length > 1) {
                            time = Long.parseLong(split[0]);
                        }
                        // A timeLimit of zero or less disables the upper bound.
                        if (timeLimit > 0 && time > timeLimit) {
                            continue;
                        }
                        // Keep the two newest files: file1 is the newest, file2 the one before it
                        if (file1Time < time) {
                            // Comparisons are strict, so a time of -1 or 0 is never picked, and
                            // ties keep the file seen first.
                            file2 = file1;
                            file2Time = file1Time;
                            file1 = f;
                            file1Time = time;
                        } else if (file2Time < time) {
                            file2 = f;
                            file2Time = time;
                        }
                    }
                }
            }
            if (file2 != null && file2.length() > 0) {
                fileList.add(file2.getAbsolutePath());
            }
            if (file1 != null && file1.length() > 0) {
                fileList.add(file1.getAbsolutePath());
            }

        } catch (Exception e) {

        }
        return fileList;
    }
}
