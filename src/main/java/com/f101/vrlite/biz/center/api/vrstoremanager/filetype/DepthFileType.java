/*
 * Defines the depth image as a PNG. The base class's getFileName concatenates base name and
 * extension into "depth.png". PanoPngFileType uses the same extension, so the base names are what
 * keep the two apart.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DepthFileType extends FileType {
    public static final DepthFileType.Companion Companion = new DepthFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "depth";
    private final String extension = ".png";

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
