/*
 * Checks that TrimmedTimeMapBuffer stretches its last time range to the target duration instead of
 * keeping the end stored in the buffer.
 */
package app.filter.buffer;

import static org.junit.Assert.assertEquals;

import com.melsatra.insbase.nativeref.NativeBuffer;

import org.junit.Test;

import java.nio.ByteBuffer;

public class TrimmedTimeMapBufferTest {
    @Test
    public void theLastRangeFillsWhatTheTargetLeavesAfterAllTheOthers() {
        // 96 bytes hold three ranges of four 8-byte doubles each: a start and end pair, written
        // twice.
        ByteBuffer ranges = ByteBuffer.allocate(96);
        for (double[] r : new double[][]{{0, 3000}, {3000, 7000}, {7000, 9000}}) {
            ranges.putDouble(r[0]).putDouble(r[1]).putDouble(r[0]).putDouble(r[1]);
        }
        // With a target of 10000, the last range keeps its start at 7000, and both its end and its
        // original end widen from 9000 to 10000.
        TimeMapRange last = new TrimmedTimeMapBuffer(new NativeBuffer(ranges.array()), 10000).getTimeMapRangeStartMs(2);
        assertEquals(7000, last.startSrcTimeMs, 0);
        assertEquals(10000, last.endSrcTimeMs, 0);
        assertEquals(10000, last.originalEndSrcTimeMs, 0);
    }
}
