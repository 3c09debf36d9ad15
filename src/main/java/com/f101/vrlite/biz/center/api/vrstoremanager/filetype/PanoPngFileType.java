/*
 * Names the PNG panorama "pano.png" through the base getFileName. PanoFileType shares the base
 * name "pano" but ends in ".jpg", so the extension alone keeps the two relative paths apart.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PanoPngFileType extends FileType {
    public static final PanoPngFileType.Companion Companion = new PanoPngFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "pano";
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
