/*
 * A named photo resource with a fixed image count. The nested abstract class adds the per-index
 * mapping that concrete resources implement: parsing an index from a file name, and building a
 * file name and display name from an index.
 */
package com.bralelor.camera.library.handler;

public interface PhotoResource {
    abstract class AbstractPhotoResource implements PhotoResource {

        public abstract int parseIndex(String filename);

        public abstract String getFileName(int index);

        public abstract String getDisplayName(int index);
    }

    String getName();
    int getCount();
}
