/*
 * Names the point cloud state file "point_cloud_state.json" via the base getFileName. The ".json"
 * extension is shared with the pose, camera parameter and default translation types, so this base
 * name must stay unique.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointCloudStateFileType extends FileType {
    public static final PointCloudStateFileType.Companion Companion = new PointCloudStateFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "point_cloud_state";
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
