/*
 * Gathers the native algorithm features behind one service that can be looked up through IService.
 * It exposes the camera, image, odometry, panorama-depth and pose interfaces through one getter
 * each, plus three calls that register or unregister native events and redirect standard streams.
 */
package com.f101.vrlite.biz.center.api.algorithm;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.biz.center.api.algorithm.camera.CameraParamApi;
import com.f101.vrlite.biz.center.api.algorithm.image.ImageLoaderApi;
import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryApi;
import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthApi;
import com.f101.vrlite.biz.center.api.algorithm.pose.PoseEstimationApi;

public interface IAlgorithmService extends IService {
    void unregisterNativeEventAPI();

    void registerNativeEventAPI();

    void redirectStd();

    CameraParamApi getCameraParamApi();

    ImageLoaderApi getImageLoaderApi();

    OdometryApi getOdometryApi();

    PanoDepthApi getPanoDepthApi();

    PoseEstimationApi getPoseEstimationApi();
}
