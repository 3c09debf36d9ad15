/*
 * Resolves to "scans.txt" through the base getFileName, which also serves as its relative path.
 * TransformsFileType and PointCloudInfoFileType share ".txt", so base names alone tell these files
 * apart.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScansFileType extends FileType {
    public static final ScansFileType.Companion Companion = new ScansFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "scans";
    private final String extension = ".txt";

    @Override
    public String getBaseName() {
        return this.baseName;
    }

    @Override
    public String getExtension() {
        return this.extension;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
