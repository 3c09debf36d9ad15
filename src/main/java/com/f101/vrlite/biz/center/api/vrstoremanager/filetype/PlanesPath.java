/*
 * Overrides only the base name, so with the base class's empty extension both getFileName and
 * getRelativePath return plain "planes". The Companion has no members.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlanesPath extends FileType {
    public static final PlanesPath.Companion Companion = new PlanesPath.Companion((DefaultConstructorMarker) null);
    private final String baseName = "planes";

    @Override
    public String getBaseName() {
        return this.baseName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
