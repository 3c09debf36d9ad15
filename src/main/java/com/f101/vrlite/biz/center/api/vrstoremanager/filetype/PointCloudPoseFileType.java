/*
 * Names the point cloud pose file "point_cloud_pose.json" via the base getFileName. The ".json"
 * extension is shared with the state, camera parameter and default translation types, so this base
 * name must stay unique.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointCloudPoseFileType extends FileType {
    public static final PointCloudPoseFileType.Companion Companion = new PointCloudPoseFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "point_cloud_pose";
    private final String extension = ".json";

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
