/*
 * Builds the "watermark_filter" FilterInfo for VR output from the watermark image the provider
 * points to. It returns null when the watermark is off, the output is not VR, the path is empty or
 * missing, or the image fails to parse. The placement comes from the provider's
 * WatermarkRectCalculator and is turned into an x, y, width, height rectangle anchored to the
 * source's right edge.
 */
package app.media.trim;

import android.text.TextUtils;

import app.media.TransformUtils;
import app.preview.session.api.WatermarkProvider;
import app.media.watermark.WatermarkRectCalculator;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.File;
import java.util.HashMap;

public class WatermarkHelper {
    public WatermarkProvider previewer;
    public static final MediaLogger LOGGER = MediaLogger.getLogger(WatermarkHelper.class);

    public WatermarkHelper(WatermarkProvider previewer) {
        this.previewer = previewer;
    }

    public ClipRenderInfo.FilterInfo createWatermarkFilter(int width, int height, boolean isVR) {
        if (!isWatermarkVisible(isVR)) {
            return null;
        }

        String watermarkPath = previewer.getWatermarkResourcesPath();
        if (TextUtils.isEmpty(watermarkPath) || !new File(watermarkPath).exists()) {
            return null;
        }
        ClipRenderInfo.FilterInfo filterInfo = new ClipRenderInfo.FilterInfo();
        filterInfo.setFilterName("watermark_filter");
        HashMap<String, Object> params = new HashMap<>();

        ImageAsset asset = TransformUtils.createImageAsset(watermarkPath);
        // The asset must parse before its width and height are read for the placement below.
        if (asset.parse(256)) {
            params.put("watermark_imageasset", asset);
        } else {
            LOGGER.t(new RuntimeException("parse asset fail"));
            return null;
        }

        // isMonoBottom is false here, so the offset is measured from the top edge.
        float[] uv = calculateWatermarkRect(width, height, asset.getWidth(), asset.getHeight(), false);
        params.put("watermark_rect", uv);
        filterInfo.setFilterParams(params);
        return filterInfo;
    }

    public boolean isWatermarkVisible(boolean isVR) {
        return isVR && previewer.isWatermarkEnabled();
    }

    public float[] calculateWatermarkRect(int sourceWidth, int sourceHeight, int imageWidth, int imageHeight, boolean isMonoBottom) {
        WatermarkRectCalculator watermarkRectCalculator = previewer.getWatermarkRectCalculator();
        float[] result;
        if (watermarkRectCalculator != null) {
            result = watermarkRectCalculator.calculate(sourceWidth, sourceHeight, imageWidth, imageHeight);
        } else {
            // Without a calculator, a 200 by 100 watermark with no offset is used, so a filter is
            // still produced.
            result = new float[]{200, 100, 0, 0};
            LOGGER.e("watermarkRectCalculator is null!");
        }
        // Each of the calculator's width, height and two offsets is rounded to an integer before
        // placement.
        int width = Math.round(result[0] / 2f * 2f);
        int height = Math.round(result[1] / 2f * 2f);
        int offsetX = Math.round(result[2] / 2f * 2f);
        int offsetY = Math.round(result[3] / 2f * 2f);

        // x is counted back from the right edge: source width 3840, width 200 and offsetX 40 give
        // x 3600. In bottom mode y is counted up from the bottom edge in the same way.
        return new float[]{
                sourceWidth - width - offsetX,
                isMonoBottom ? sourceHeight - height - offsetY : offsetY,
                width,
                height
        };
    }
}
