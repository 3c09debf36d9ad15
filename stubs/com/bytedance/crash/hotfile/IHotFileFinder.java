// Stand-in for the crash SDK's hot-file lookup interface that HotFileFinder implements.
package com.bytedance.crash.hotfile;

import java.util.List;

public interface IHotFileFinder {
    /** Absolute paths of the newest ".hot" files in dir_path for this process, older first. */
    List<String> findRecentHotFiles(String dir_path, long timeLimit);
}
