// Stands for the IES web offline SDK (no registry serves it): serves a URL under one of the cache
// prefixes from the file at the same relative path in the cache directory, when its channel (first
// path segment) is ready.
package com.bytedance.ies.weboffline;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class WebOffline {
    private final String cacheDir;
    private final List<String> prefixes = new ArrayList<>();
    private IOfflineSourceCheck sourceCheck;
    private boolean enabled;

    private WebOffline(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static WebOffline create(String cacheDir) {
        return new WebOffline(cacheDir);
    }

    public WebOffline cachePrefix(List<String> prefixes) {
        this.prefixes.addAll(prefixes);
        return this;
    }

    public WebOffline offlineSourceCheck(IOfflineSourceCheck check) {
        this.sourceCheck = check;
        return this;
    }

    public WebOffline setEnable(boolean enable) {
        this.enabled = enable;
        return this;
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
        if (!enabled || url == null) {
            return null;
        }
        for (String prefix : prefixes) {
            if (url.startsWith(prefix)) {
                String rel = url.substring(prefix.length()).replaceAll("[?#].*$", "");
                String channel = rel.contains("/") ? rel.substring(0, rel.indexOf('/')) : rel;
                if (sourceCheck != null && !sourceCheck.isSourceReady(channel)) {
                    return null;
                }
                File file = new File(cacheDir, rel);
                if (!file.isFile()) {
                    return null;
                }
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                try {
                    return new WebResourceResponse(mime != null ? mime : "application/octet-stream", "utf-8",
                            new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
