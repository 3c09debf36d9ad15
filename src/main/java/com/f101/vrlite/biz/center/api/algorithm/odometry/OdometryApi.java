package com.f101.vrlite.biz.center.api.algorithm.odometry;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

/**
 * Every call reports an OdometryResult; use getSuccessful as the pass test, since HAND_OPERATED
 * also counts as success.
 */
public interface OdometryApi {
    OdometryResult initialize(PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String dataPath, String mapPath);

    OdometryResult updateImu(long timestamp, float[] accValues);

    OdometryResult updatePose(long timestamp, float[] pose);

    OdometryResult registerFrame(long startTimestamp, boolean optimize, float[] depthImage, float[] pose);

    OdometryResult trackFrame(long timestamp);

    OdometryResult trackFrameRange(long startTimestamp, long endTimestamp);

    boolean isTracking(long timestamp);

    OdometryResult getCurrentResult();

    OdometryResult loadMap(String mapPath);

    OdometryResult loadMapRange(String mapPath, boolean flag, long startTimestamp, long endTimestamp);
}
