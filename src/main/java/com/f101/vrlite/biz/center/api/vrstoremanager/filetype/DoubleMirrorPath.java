/*
 * Names an entry that overrides no extension, so the base class's empty extension leaves
 * getFileName and getRelativePath both returning plain "double_mirror". The Companion is an empty
 * holder.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DoubleMirrorPath extends FileType {
    public static final DoubleMirrorPath.Companion Companion = new DoubleMirrorPath.Companion((DefaultConstructorMarker) null);
    private final String baseName = "double_mirror";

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
