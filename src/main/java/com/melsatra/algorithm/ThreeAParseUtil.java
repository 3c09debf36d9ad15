/*
 * Turns a VideoAsset or a NativeBuffer into an array of RawThreeAItem records by calling native
 * parsers. The nested classes are plain value holders for what those parsers return.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;

import java.util.Arrays;

public class ThreeAParseUtil {

    static {
        ARVBMGLibsLoader.load();
    }

    public static class LumaState {
        public long data;
        public int lumaWgGrid;
        public int lumaWgY;
        public int sumWgY;
        public int isoValue;

        @Override
        public String toString() {
            return "LumaState{" +
                    "data=" + data +
                    ", lumaWgGrid=" + lumaWgGrid +
                    ", lumaWgY=" + lumaWgY +
                    ", sumWgY=" + sumWgY +
                    ", isoValue=" + isoValue +
                    '}';
        }
    }

    public static class RawThreeAItem {
        public long timestamp;
        public float evTarget;
        public float expTime;
        public long dataStat;
        public LumaState lumaState;
        public long[] tempData;

        @Override
        public String toString() {
            return "RawThreeAItem{" +
                    "timestamp=" + timestamp +
                    ", evTarget=" + evTarget +
                    ", expTime=" + expTime +
                    ", dataStat=" + dataStat +
                    ", lumaState=" + lumaState +
                    ", tempData=" + (tempData == null ? "null" : Arrays.toString(tempData)) +
                    '}';
        }
    }

    private native static RawThreeAItem[] nativeParse3ABufferData(NativeBuffer buffer);
    private native static RawThreeAItem[] nativeParse3AData(VideoAsset assets);

    /**
     * A null asset returns null without reaching native code, so callers must handle null as a
     * possible result.
     */
    public static RawThreeAItem[] parse3AData(VideoAsset assets) {
        if (assets == null) {
            return null;
        }
        return nativeParse3AData(assets);
    }

    public static RawThreeAItem[] parse3AData(NativeBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        return nativeParse3ABufferData(buffer);
    }
}
