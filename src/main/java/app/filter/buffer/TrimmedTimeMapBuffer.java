/*
 * Adjusts a fixed time map so its last range ends where the source durations of all ranges add up
 * to targetDurationMs; every other index comes back as the parent gives it.
 */
package app.filter.buffer;

import com.melsatra.arvbmg.util.FixTimeMapNativeBuffer;
import com.melsatra.insbase.nativeref.NativeBuffer;

public class TrimmedTimeMapBuffer extends FixTimeMapNativeBuffer {

    public double targetDurationMs;

    public TrimmedTimeMapBuffer(NativeBuffer buffer, double targetDurationMs) {
        super(buffer);
        this.targetDurationMs = targetDurationMs;
    }

    @Override
    public TimeMapRange getTimeMapRangeStartMs(int index) {
        if (index == getTimeMapRangeCount() - 1) {
            double durationSum = 0;
            for (int i = 0; i < getTimeMapRangeCount() - 1; i++) {
                TimeMapRange timeMapRange = super.getTimeMapRangeStartMs(i);
                durationSum += timeMapRange.endSrcTimeMs - timeMapRange.startSrcTimeMs;
            }
            TimeMapRange timeMapRange = super.getTimeMapRangeStartMs(index);
            // E.g. earlier ranges of 1000 and 2000 ms with a 5000 ms target leave the last range
            // 2000 ms long from its start; the original end moves by the same amount.
            timeMapRange.endSrcTimeMs = timeMapRange.startSrcTimeMs + targetDurationMs - durationSum;
            timeMapRange.originalEndSrcTimeMs = timeMapRange.originalStartSrcTimeMs + targetDurationMs - durationSum;
            return timeMapRange;
        } else
            return super.getTimeMapRangeStartMs(index);
    }

}
