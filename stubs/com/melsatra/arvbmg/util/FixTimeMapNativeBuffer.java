// Stand-in for the media engine's FixTimeMapNativeBuffer: a time map kept in a native buffer as
// ranges of four big-endian doubles (start, end, original start, original end source time, ms).
package com.melsatra.arvbmg.util;

import app.filter.buffer.TimeMapRange;

import com.melsatra.insbase.nativeref.NativeBuffer;

import java.nio.ByteBuffer;

public class FixTimeMapNativeBuffer {
    private final ByteBuffer data;

    public FixTimeMapNativeBuffer(NativeBuffer buffer) {
        byte[] bytes = new byte[buffer == null ? 0 : buffer.size()];
        if (buffer != null) {
            buffer.get(0, bytes.length, bytes, 0);
        }
        data = ByteBuffer.wrap(bytes);
    }

    public int getTimeMapRangeCount() {
        return data.capacity() / 32;
    }

    public TimeMapRange getTimeMapRangeStartMs(int index) {
        TimeMapRange range = new TimeMapRange();
        int at = index * 32;
        range.startSrcTimeMs = data.getDouble(at);
        range.endSrcTimeMs = data.getDouble(at + 8);
        range.originalStartSrcTimeMs = data.getDouble(at + 16);
        range.originalEndSrcTimeMs = data.getDouble(at + 24);
        return range;
    }
}
