// Stand-in for the media engine's Asset (a parsed media file with its extra camera metadata).
// The engine reads the camera's metadata trailer natively; this stand-in keeps the extra
// metadata and frames in a small trailer after the file's own bytes (see ImageAsset).
package com.melsatra.graphicpath.render.source;

import com.melsatra.insbase.nativeref.NativeBuffer;

public class Asset {
    public static final int FRAME_THUMBNAIL = 1;
    public static final int FRAME_THUMBNAIL_EXT = 2;

    protected final AssetTrailer trailer = new AssetTrailer();

    public NativeBuffer copyThumbnailData() {
        return trailer.frame(FRAME_THUMBNAIL, 0);
    }

    public NativeBuffer copyThumbnailExtData() {
        return trailer.frame(FRAME_THUMBNAIL_EXT, 0);
    }
}
