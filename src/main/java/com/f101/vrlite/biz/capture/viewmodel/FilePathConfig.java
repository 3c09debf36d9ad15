/*
 * PathConfig that wraps one target file path and derives its base directory from that path's
 * parent.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.bravador.components.base.api.PathConfig;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FilePathConfig implements PathConfig {
    /**
     * Returned as-is by getTargetPath. It must have a parent component for getBaseDir to work.
     */
    final String targetPath;

    FilePathConfig(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public String getTargetPath() {
        return this.targetPath;
    }

    @Override
    public String getBaseDir() {
        // The parent is worked out from the path string alone. For example, /sdcard/pano/a.jpg
        // gives /sdcard/pano, while a bare a.jpg has no parent and the check below then throws
        // NullPointerException.
        String parent = new File(this.targetPath).getParent();
        Intrinsics.checkNotNullExpressionValue(parent, "file.parent");
        return parent;
    }
}
