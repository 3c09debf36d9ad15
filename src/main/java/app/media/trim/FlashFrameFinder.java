/*
 * Scans the provider's flash data for an entry whose time range contains the visible end time. It
 * then walks that entry's keyframes to the first one at or after the end time and compares its
 * distance from the end time with the preceding keyframe's distance. flashDataProvider must be set
 * before findFlashFrame runs.
 */
package app.media.trim;

import app.media.model.FlashData;
import app.media.model.FlashEffect;
import app.preview.session.api.FlashDataProvider;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;

import java.util.List;

/**
 * Locates the flash keyframes around a given time; no blend image is produced.
 */
public class FlashFrameFinder {

    public FlashDataProvider flashDataProvider;
    public FlashEffect flashEffect;

    public BlendImageInfo findFlashFrame(double visibleStartMs, double visibleEndMs, FlashData.FlashTimeRange targetTrim) {
        // A missing trim range, or a null start or end, ends the call before the provider is read.
        if (targetTrim == null || targetTrim.start == null || targetTrim.end == null) {
            return null;
        }
        for (FlashData flashData : flashDataProvider.getFlashDataList()) {
            // Both ends of the range are inclusive. For example, data spanning 1000 to 2000 ms
            // matches an end time of exactly 2000.
            if (flashData.start <= visibleEndMs && flashData.end >= visibleEndMs) {
                List<FlashData.FlashKeyframe> flashKeyframes = flashData.keyframes;
                for (int i = 0; i < flashKeyframes.size(); i++) {
                    FlashData.FlashKeyframe flashKeyframe = flashKeyframes.get(i);
                    if (flashKeyframe.time >= visibleEndMs) {
                        if (i != 0) {
                            FlashData.FlashKeyframe previousKeyframe = flashKeyframes.get(i - 1);
                            double previousDiff = Math.abs(previousKeyframe.time - visibleEndMs);
                            double nextDiff = Math.abs(flashKeyframe.time - visibleEndMs);
                            // The result is -1 when the previous keyframe is nearer, 0 on a tie
                            // and 1 when the current one is nearer. For example, keyframes at 900
                            // and 1200 with an end time of 1000 give 100 versus 200, so -1.
                            int closer = previousDiff < nextDiff ? -1 : previousDiff == nextDiff ? 0 : 1;
                        }
                        break;
                    } else if (i == flashKeyframes.size() - 1) {
                        break;
                    }
                }
            }
        }
        return null;
    }
}
