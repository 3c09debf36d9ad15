/*
 * Odometry contract over point clouds identified by a long id. An instance is created from a
 * camera parameter path. Clouds are either generated from a panorama plus depth image into PLY
 * files, or loaded from a PLY file with a floor id. They can then be added with optional
 * registration, re-posed, assigned to floors, and removed. Every call except hasLoaded reports an
 * OdometryResult.
 */
package com.f101.vrlite.biz.center.api.algorithm.odometry;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

public interface OdometryApi {
    /**
     * Writes two PLY outputs, a full one and a preview one, from a single pair of panorama and
     * depth images.
     */
    OdometryResult generatePointCloud(PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String outputPlyPath, String outputPreviewPlyPath);

    OdometryResult updatePointCloudPose(long pointCloudId, float[] transformArray);

    OdometryResult updateViewportPose(long pointCloudId, float[] transformArray);

    /**
     * Takes one array for the input transform and a separate array named for output;
     * enableRegistration selects whether registration is requested.
     */
    OdometryResult addPointCloud(long pointCloudId, boolean enableRegistration, float[] inTransformArray, float[] outTransformArray);

    OdometryResult removePointCloud(long pointCloudId);

    OdometryResult updateFloor(long pointCloudId, long floorId);

    /**
     * The only call that returns a plain boolean instead of an OdometryResult.
     */
    boolean hasLoaded(long pointCloudId);

    OdometryResult releaseInstance();

    OdometryResult createInstance(String cameraParamPath);

    OdometryResult loadPointCloud(String inputPlyPath, boolean isOldFormatPly, long pointCloudId, long floorId);
}
