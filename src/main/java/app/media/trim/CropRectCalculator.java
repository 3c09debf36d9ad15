/*
 * Finds the crop region whose time span covers the given time and scales its ratios into a pixel
 * rectangle for a frame of the given size. It returns null when the provider's list is empty, and
 * the full frame when no region covers the time.
 */
package app.media.trim;

import com.melsatra.arvbmg.exporter.ViewRect;

import app.media.sdk.core.player.stabilizer.region.CropRegion;
import app.preview.session.api.CropRectProvider;

public class CropRectCalculator {
    public CropRectProvider cropSource;

    public ViewRect computeCropRect(double time, int[] cropRectSize) {
        ViewRect cropRect = null;
        // On an empty list the method returns null, not a full-frame rectangle.
        if (!this.cropSource.getCropViewRectList().isEmpty()) {
            CropRegion cropRegion = null;
            for (CropRegion crop : this.cropSource.getCropViewRectList()) {
                // Both bounds are inclusive, and the first matching region in list order wins.
                if (crop.start <= time && crop.end >= time) {
                    cropRegion = crop;
                    break;
                }
            }
            // The full frame is used as is: its size is not rounded to multiples of 8.
            if (cropRegion == null) {
                cropRect = new ViewRect();
                cropRect.cropX = 0;
                cropRect.cropY = 0;
                cropRect.cropWidth = cropRectSize[0];
                cropRect.cropHeight = cropRectSize[1];
            } else {
                cropRect = new ViewRect();
                // For example, a ratio of 0.25 on a width of 1920 gives x = 480, truncated toward
                // zero.
                cropRect.cropX = (int) (cropRegion.cropXRatio * cropRectSize[0]);
                cropRect.cropY = (int) (cropRegion.cropYRatio * cropRectSize[1]);
                // Width and height are rounded down to multiples of 8
                cropRect.cropWidth = (((int) (cropRegion.cropWidthRatio * cropRectSize[0])) / 8) * 8;
                // For example, 0.5 × 1080 = 540, then 540 / 8 = 67 and 67 × 8 = 536.
                cropRect.cropHeight = (((int) (cropRegion.cropHeightRatio * cropRectSize[1])) / 8) * 8;
            }
        }
        return cropRect;
    }
}
