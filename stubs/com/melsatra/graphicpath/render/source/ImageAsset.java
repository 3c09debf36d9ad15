// Stand-in for the media engine's ImageAsset: a JPEG with the camera's extra metadata. Size comes
// from the JPEG's frame header; offset, camera type, EXIF/XMP values and frames (gyro, thumbnails)
// live in the trailer kept by AssetTrailer.
package com.melsatra.graphicpath.render.source;

import com.melsatra.insbase.nativeref.NativeBuffer;

import java.io.IOException;

public class ImageAsset extends Asset {
    private final String path;
    private boolean parsed;
    private int width;
    private int height;

    public ImageAsset(String path) {
        this.path = path;
    }

    public ImageAsset(String path, String cachePath) {
        this(path);
    }

    public boolean parse() {
        return parse(0);
    }

    public boolean parse(int flags) {
        parsed = trailer.read(path);
        if (parsed) {
            readJpegSize(trailer.content);
        }
        return parsed;
    }

    private void ensureParsed() {
        if (!parsed) {
            parse();
        }
    }

    // Walks the JPEG markers to the first start-of-frame segment, which holds height and width.
    private void readJpegSize(byte[] b) {
        int i = 2;
        while (i + 9 < b.length) {
            if ((b[i] & 0xFF) != 0xFF) {
                i++;
                continue;
            }
            int marker = b[i + 1] & 0xFF;
            int len = ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                height = ((b[i + 5] & 0xFF) << 8) | (b[i + 6] & 0xFF);
                width = ((b[i + 7] & 0xFF) << 8) | (b[i + 8] & 0xFF);
                return;
            }
            i += 2 + len;
        }
    }

    public int getWidth() {
        ensureParsed();
        return width;
    }

    public int getHeight() {
        ensureParsed();
        return height;
    }

    public String getOffset() {
        ensureParsed();
        return trailer.get("offset");
    }

    public boolean hasMetadata(String key) {
        ensureParsed();
        return trailer.get(key) != null;
    }

    public MetadataValue getExtraMetadata(String key) {
        ensureParsed();
        String value = trailer.get(key);
        return value == null ? null : new MetadataValue(value);
    }

    public void setExtraMetadata(String key, String value) {
        ensureParsed();
        trailer.put(key, value);
    }

    public void setExifMetadata(String key, String value) {
        ensureParsed();
        trailer.put(key, value);
    }

    public void setXmpMetadata(String key, String value) {
        ensureParsed();
        trailer.put(key, value);
    }

    public void appendNewExtraInfo(int version) {
        ensureParsed();
        trailer.put("extra_info_version", String.valueOf(version));
    }

    @Override
    public NativeBuffer copyRawGyroData() {
        ensureParsed();
        return super.copyRawGyroData();
    }

    public void writeFrame(int type, int index, NativeBuffer buffer) {
        ensureParsed();
        trailer.putFrame(type, index, buffer);
    }

    public void save() {
        ensureParsed();
        try {
            trailer.write(path);
        } catch (IOException e) {
            throw new IllegalStateException("save failed: " + path, e);
        }
    }
}
