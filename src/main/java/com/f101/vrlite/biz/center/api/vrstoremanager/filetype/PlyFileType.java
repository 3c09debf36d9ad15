/*
 * Resolves to "ply_test.ply" through the base getFileName. PlyPreviewFileType shares the ".ply"
 * extension, so the differing base names are what keep the two relative paths apart. The Companion
 * is empty.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlyFileType extends FileType {
    public static final PlyFileType.Companion Companion = new PlyFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "ply_test";
    private final String extension = ".ply";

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
