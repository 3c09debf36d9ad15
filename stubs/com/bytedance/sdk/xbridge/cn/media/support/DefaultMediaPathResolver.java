// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.support;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** A page's file path (plain, file:// or relative to the app's files) as an absolute path. */
public final class DefaultMediaPathResolver {
    public static final DefaultMediaPathResolver INSTANCE = new DefaultMediaPathResolver();

    private DefaultMediaPathResolver() {
    }

    public String resolvePath(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        if (path.startsWith("/")) {
            return path;
        }
        return new File(context.getFilesDir(), path).getAbsolutePath();
    }
}
