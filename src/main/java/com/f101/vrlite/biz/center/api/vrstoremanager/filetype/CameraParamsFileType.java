/*
 * Names the camera parameters JSON file. The inherited getFileName joins the two overridden parts
 * into "camera_parameters.json", and getRelativePath returns that same string under a project
 * root. The Companion holds no members.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraParamsFileType extends FileType {
    public static final CameraParamsFileType.Companion Companion = new CameraParamsFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "camera_parameters";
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
