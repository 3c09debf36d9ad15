/*
 * Supplies the base name and extension of the default translation JSON file. The inherited
 * getFileName joins them into "default_translation.json", the same string getRelativePath returns.
 * The Companion carries no members and serves as an empty static holder.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultTranslationFileType extends FileType {
    public static final DefaultTranslationFileType.Companion Companion = new DefaultTranslationFileType.Companion((DefaultConstructorMarker) null);
    private final String baseName = "default_translation";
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
