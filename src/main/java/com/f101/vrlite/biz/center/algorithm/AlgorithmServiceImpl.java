/*
 * Groups the algorithm singletons behind the IAlgorithmService interface. The constructor calls
 * AlgorithmBridge.loadLibrary, and the getters return the shared INSTANCE objects held in fields,
 * so every service instance hands out the same objects. The remaining methods pass work to helper
 * singletons that redirect standard output or switch native event reporting on and off.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import com.f101.vrlite.biz.center.api.algorithm.IAlgorithmService;

public final class AlgorithmServiceImpl implements IAlgorithmService {
    private final ImageLoader imageLoaderApi = ImageLoader.INSTANCE;
    private final CameraParams cameraParamApi = CameraParams.INSTANCE;
    private final PanoDepth panoDepthApi = PanoDepth.INSTANCE;
    private final Odometry odometryApi = Odometry.INSTANCE;
    private final PoseEstimation poseEstimationApi = PoseEstimation.INSTANCE;

    public AlgorithmServiceImpl() {
        // Field initializers run before this body, but the singleton constructors they reach are
        // empty, so no bridge call happens before the library load is requested here.
        AlgorithmBridge.loadLibrary("algorithm-bridge");
    }

    @Override
    public CameraParams getCameraParamApi() {
        return cameraParamApi;
    }

    @Override
    public ImageLoader getImageLoaderApi() {
        return imageLoaderApi;
    }

    @Override
    public Odometry getOdometryApi() {
        return odometryApi;
    }

    @Override
    public PanoDepth getPanoDepthApi() {
        return panoDepthApi;
    }

    @Override
    public PoseEstimation getPoseEstimationApi() {
        return poseEstimationApi;
    }

    @Override
    public void redirectStd() {
        RedirectStdHelper.INSTANCE.redirectStdToLogcat();
    }

    @Override
    public void registerNativeEventAPI() {
        KtReportImpl.INSTANCE.registerNativeReportImpl();
    }

    @Override
    public void unregisterNativeEventAPI() {
        KtReportImpl.INSTANCE.unregisterNativeReportImpl();
    }
}
