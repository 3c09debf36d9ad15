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

    public static final int FRAME_RAW_GYRO = 3;
    public static final int FRAME_AAA = 4;
    public static final int FRAME_ANCHORS = 5;
    public static final int FRAME_EXPOSURE = 6;
    public static final int FRAME_GPS = 7;
    public static final int FRAME_TIMELAPSE = 8;

    public NativeBuffer copyRawGyroData() {
        return trailer.frame(FRAME_RAW_GYRO, 0);
    }

    public NativeBuffer copyAAAData() {
        return trailer.frame(FRAME_AAA, 0);
    }

    public NativeBuffer copyAnchorsData() {
        return trailer.frame(FRAME_ANCHORS, 0);
    }

    public NativeBuffer copyRawExposureData() {
        return trailer.frame(FRAME_EXPOSURE, 0);
    }

    public NativeBuffer copyGpsData() {
        return trailer.frame(FRAME_GPS, 0);
    }

    /** The time-lapse frame; this stand-in keeps one, whatever the range. */
    public NativeBuffer copyTimelapseRawDataInTimestampRange(TimeRange range) {
        return trailer.frame(FRAME_TIMELAPSE, 0);
    }
}
