/*
 * Pose estimation contract over point clouds keyed by id and floor. It adds clouds from a
 * panorama, a depth image and a feature file, with or without estimation. It also updates pose or
 * odometry mode and removes clouds. All calls report a PoseTrackingState except releaseInstance.
 */
package com.f101.vrlite.biz.center.api.algorithm.pose;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

public interface PoseEstimationApi {
        /**
         * Unlike addPointCloud it takes no mode, and its array parameter is named as an output
         * transform.
         */
        PoseTrackingState addAndEstimatePointCloud(long pointCloudId, long floorId, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String featureFilePath, float[] outTransformArray);

        /**
         * The int mode is passed through as is; its meaning is not defined in this interface.
         */
        PoseTrackingState addPointCloud(long pointCloudId, long floorId, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String featureFilePath, float[] transformArray, int mode);

        PoseTrackingState updatePointCloudPose(long pointCloudId, float[] transformArray);

        PoseTrackingState createInstance(String cameraParamPath);

        PoseTrackingState removePointCloud(long pointCloudId);

        PoseTrackingState updatePointCloudOdometryState(long pointCloudId, int mode);

        /**
         * Returns nothing, so the outcome of a release is not reported to callers.
         */
        void releaseInstance();
    }
