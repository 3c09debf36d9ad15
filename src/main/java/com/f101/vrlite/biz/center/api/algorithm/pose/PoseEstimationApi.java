package com.f101.vrlite.biz.center.api.algorithm.pose;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

/**
 * Calls report their outcome as a PoseTrackingState; any code without a matching constant comes
 * back as OTHERS.
 */
public interface PoseEstimationApi {
        PoseTrackingState startTracking(long startTimestamp, long depthImageTimestamp, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String dataPath, float[] pose);

        /**
         * Same arguments as startTracking plus one extra int.
         */
        PoseTrackingState startTrackingWithMode(long startTimestamp, long depthImageTimestamp, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String dataPath, float[] pose, int i);

        PoseTrackingState addImuSample(long timestamp, float[] accValues);

        PoseTrackingState loadMap(String dataPath);

        PoseTrackingState estimatePose(long timestamp);

        PoseTrackingState estimatePoseWithFlags(long timestamp, int flag);

        void reset();
    }
