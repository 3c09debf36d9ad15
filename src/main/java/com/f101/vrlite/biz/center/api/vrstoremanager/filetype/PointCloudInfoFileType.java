package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Resolves to "point_cloud_info.txt". ScansFileType and TransformsFileType also end in ".txt", so the
 * base names must stay distinct.
 */
public final class PointCloudInfoFileType extends FileType {
    public static final PointCloudInfoFileType.Companion Companion = new PointCloudInfoFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "point_cloud_info";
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
