package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Resolves to "ply_preview.ply". It shares the ".ply" extension with PlyFileType, so the
 * base names must stay distinct.
 */
public final class PlyPreviewFileType extends FileType {
    public static final PlyPreviewFileType.Companion Companion = new PlyPreviewFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "ply_preview";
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
