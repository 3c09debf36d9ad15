/*
 * Resolves to "transforms.txt" through the base getFileName, which getRelativePath returns
 * unchanged. ScansFileType and PointCloudInfoFileType also end in ".txt", so this base name must
 * stay distinct.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TransformsFileType extends FileType {
    public static final TransformsFileType.Companion Companion = new TransformsFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "transforms";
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
