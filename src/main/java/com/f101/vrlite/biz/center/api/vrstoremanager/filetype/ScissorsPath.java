/*
 * Overrides only the base name, so the inherited empty extension makes getFileName and
 * getRelativePath both return plain "scissors". The Companion is an empty holder.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScissorsPath extends FileType {
    public static final ScissorsPath.Companion Companion = new ScissorsPath.Companion((DefaultConstructorMarker) null);
    private final String baseName = "scissors";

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
