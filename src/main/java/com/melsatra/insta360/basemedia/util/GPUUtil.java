/*
 * Checks GPU limits through GPUCapability and compares them with video sizes. getMaxTextureSize
 * keeps its first positive query result in a shared static field. The width and height helpers
 * scan a project's video list for its largest playback size. detectGPUSupport checks the render
 * environment first, then rejects sizes over the texture limit with a negative code.
 */
package com.melsatra.insta360.basemedia.util;

import app.stabilizer.params.ParamsContainer;
import app.stabilizer.params.ProjectParamsImpl;

import com.melsatra.graphicpath.render.util.GPUCapability;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public class GPUUtil {

    public static final MediaLogger logger = MediaLogger.getLogger(GPUUtil.class);

    /**
     * -1 means not yet queried; a result of zero or less is queried again on the next call.
     */
    public static int cachedGpuLimit = -1;

    public static int getMaxTextureSize() {
        if (cachedGpuLimit > 0) {
            return cachedGpuLimit;
        }
        cachedGpuLimit = GPUCapability.queryGPULimit(0);
        return cachedGpuLimit;
    }

    public static int getMaxVideoHeight(ParamsContainer projectParamsContainer) {
        int maxVideoHeight = 0;
        // The container must be a ProjectParamsImpl or the cast throws; an empty list returns 0.
        for (IVideoParams imageParams : ((ProjectParamsImpl) projectParamsContainer).videoParamsList) {
            if (imageParams.getHeightOriginForPlay() > maxVideoHeight) {
                maxVideoHeight = imageParams.getHeightOriginForPlay();
            }
        }
        return maxVideoHeight;
    }

    public static int getMaxVideoWidth(ParamsContainer projectParamsContainer) {
        int maxVideoWidth = 0;
        for (IVideoParams imageParams : ((ProjectParamsImpl) projectParamsContainer).videoParamsList) {
            if (imageParams.getWidthOriginForPlay() > maxVideoWidth) {
                maxVideoWidth = imageParams.getWidthOriginForPlay();
            }
        }
        return maxVideoWidth;
    }

    public static boolean isGpuFeatureSupported() {
        int type = GPUCapability.queryGPULimit(65534);
        // Supported only when the query returns exactly 1.
        return type == 1;
    }

    /**
     * GPU检测
     * @return GPU检测结果
     */
    public static int detectGPUSupport( int width,int height) {
        // a result of 0 means no usable render environment
        if (GPUCapability.queryGPULimit(65533) == 0) {
            logger.e("render env invalid!");
            return -10005;
        }

        // Queried fresh, without cachedGpuLimit; a limit of 4096 with width 5760 returns -10003,
        // while equal sizes pass.
        int maxVideoHeightGpu = GPUCapability.queryGPULimit(0);
        if (maxVideoHeightGpu
                < width
                || maxVideoHeightGpu
                < height) {
            logger.e("GPU texture size not support!");
            return -10003;
        }

        return 0;
    }
}
