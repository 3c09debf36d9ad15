/*
 * Read-only holder for a list of file entries, each carrying an id, a name, a path and a size.
 */
package com.bytedance.sdk.xbridge.cn.runtime.model;

import java.util.List;

public final class FileList {
    private List<FileEntry> items;

    public static final class FileEntry {
        private String id;
        private String name;
        private String path;
        private long size;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Size is a primitive long, so an unset size reads as 0 rather than null.
         */
        public final long getSize() {
            return this.size;
        }

        public final String getPath() {
            return this.path;
        }
    }

    /**
     * Returns the stored list itself rather than a copy, and the list is null until the field is
     * assigned.
     */
    public final List<FileEntry> getItems() {
        return this.items;
    }
}
