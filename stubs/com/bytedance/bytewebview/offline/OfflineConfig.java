// Stands for ByteWebView's offline config (SDK piece no registry serves it): the URL prefixes served
// offline and the directory their files are in.
package com.bytedance.bytewebview.offline;

import java.util.List;

public class OfflineConfig {
    public final List<String> cachePrefix;
    public final String cacheDir;

    public OfflineConfig(List<String> cachePrefix, String cacheDir) {
        this.cachePrefix = cachePrefix;
        this.cacheDir = cacheDir;
    }
}
