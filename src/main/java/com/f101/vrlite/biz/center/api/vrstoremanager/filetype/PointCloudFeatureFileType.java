/*
 * Names the point cloud feature file. Its extension holds two suffixes together, ".yaml.gz", and
 * getFileName appends it whole, giving "point_cloud_feature.yaml.gz". getRelativePath returns the
 * same string. The Companion holds no members.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointCloudFeatureFileType extends FileType {
    public static final PointCloudFeatureFileType.Companion Companion = new PointCloudFeatureFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "point_cloud_feature";
    private final String extension = ".yaml.gz";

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
