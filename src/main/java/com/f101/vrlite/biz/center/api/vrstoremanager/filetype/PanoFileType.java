/*
 * Names the panorama "pano.jpg" through the base getFileName. PanoPngFileType uses the same base
 * name with ".png", so the two differ only in extension and still resolve to distinct relative
 * paths under one root.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PanoFileType extends FileType {
    public static final PanoFileType.Companion Companion = new PanoFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "pano";
    private final String extension = ".jpg";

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
