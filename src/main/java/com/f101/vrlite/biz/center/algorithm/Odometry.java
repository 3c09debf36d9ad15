/*
 * Wraps the native odometry functions of AlgorithmBridge. Every public method logs its arguments,
 * times the bridge call with the wall clock and maps the returned int state to an OdometryResult
 * through OdometryResult.Companion.fromState. The exception is hasLoaded, which returns the
 * bridge's boolean as it is. Point clouds are named by a long id passed as nativePtr, and they can
 * be generated from a panorama and depth image pair, loaded from PLY files, posed with float
 * transform arrays, assigned to floors and removed. The class holds no field besides INSTANCE, so
 * any session state lives behind the bridge.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryApi;
import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.ss.android.agilelogger.ALog;

public final class Odometry implements OdometryApi {

    /**
     * The one shared instance; the private constructor keeps other code from creating more.
     */
    public static final Odometry INSTANCE = new Odometry();

    private Odometry() {
    }

    /**
     * The camera parameter path is passed to the bridge unchanged, and only the bridge call itself
     * falls inside the timed span.
     */
    @Override
    public OdometryResult createInstance(String cameraParamPath) {
        ALog.i("VrLite.algorithm", "Odometry.createInstance()");
        ALog.i("VrLite.algorithm", "Odometry.createInstance() cameraParamPath = " + cameraParamPath);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryCreateInstance(cameraParamPath);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.createInstance() state = " + state + "  costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Both arrays are passed as references, so any values the bridge writes into outTransformArray
     * are visible to the caller after this returns.
     */
    @Override
    public OdometryResult addPointCloud(long nativePtr, boolean enableRegistration, float[] inTransformArray, float[] outTransformArray) {
        ALog.i("VrLite.algorithm", "Odometry.addPointCloud()");
        ALog.i("VrLite.algorithm", "Odometry.addPointCloud() pointCloudId = " + nativePtr);
        ALog.i("VrLite.algorithm", "Odometry.addPointCloud() enableRegistration = " + enableRegistration);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryAddPointCloud(nativePtr, enableRegistration, inTransformArray, outTransformArray);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.addPointCloud() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * The argument order changes here: isOldFormatPly arrives second but is passed last to
     * nativeOdometryLoadPointCloud, so any reordering of either signature must keep the positions
     * aligned.
     */
    @Override
    public OdometryResult loadPointCloud(String inputPlyPath, boolean isOldFormatPly, long pointCloudId, long floorId) {
        ALog.i("VrLite.algorithm", "Odometry.loadPointCloud()");
        ALog.i("VrLite.algorithm", "Odometry.loadPointCloud() inputPlyPath = " + inputPlyPath);
        ALog.i("VrLite.algorithm", "Odometry.loadPointCloud() pointCloudId = " + pointCloudId);
        ALog.i("VrLite.algorithm", "Odometry.loadPointCloud() floorId = " + floorId);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryLoadPointCloud(inputPlyPath, pointCloudId, floorId, isOldFormatPly);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.loadPointCloud() isOldFormatPly = " + isOldFormatPly + ", state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Sends the point cloud id and the transform array to AlgorithmBridge.odometrySetPose.
     */
    @Override
    public OdometryResult updateViewportPose(long nativePtr, float[] transformArray) {
        ALog.i("VrLite.algorithm", "Odometry.updateViewportPose()");
        ALog.i("VrLite.algorithm", "Odometry.updateViewportPose() pointCloudId = " + nativePtr);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryUpdateViewportPose(nativePtr, transformArray);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.updateViewportPose() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Makes the same odometrySetPose call with the same arguments as updateViewportPose, so the
     * two methods differ only in their log text.
     */
    @Override
    public OdometryResult updatePointCloudPose(long nativePtr, float[] transformArray) {
        ALog.i("VrLite.algorithm", "Odometry.updatePointCloudPose()");
        ALog.i("VrLite.algorithm", "Odometry.updatePointCloudPose() pointCloudId = " + nativePtr);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryUpdatePointCloudPose(nativePtr, transformArray);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.updatePointCloudPose() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * The images are passed to the bridge by the native handles read from the two ImageLoader info
     * objects, not by their paths. The two output paths are handed over as they are.
     */
    @Override
    public OdometryResult generatePointCloud(final PanoramaImageInfo panoramaImageInfo, final DepthImageInfo depthImageInfo, final String outputPlyPath, final String outputPreviewPlyPath) {
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud()");
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud() panoramaImageInfo = " + panoramaImageInfo);
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud() depthImageInfo = " + depthImageInfo);
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud() outputPlyPath = " + outputPlyPath);
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud() outputPreviewPlyPath = " + outputPreviewPlyPath);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryGeneratePointCloud(
                panoramaImageInfo.getNativePtr(),
                depthImageInfo.getNativePtr(),
                outputPlyPath,
                outputPreviewPlyPath
        );
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.generatePointCloud() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Both the point cloud id and the floor id go straight to odometryUpdateFloor, and the state
     * it returns is mapped through fromState.
     */
    @Override
    public OdometryResult updateFloor(long nativePtr, long floorId) {
        ALog.i("VrLite.algorithm", "Odometry.updateFloor()");
        ALog.i("VrLite.algorithm", "Odometry.updateFloor() pointCloudId = " + nativePtr);
        ALog.i("VrLite.algorithm", "Odometry.updateFloor() floorId = " + floorId);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryUpdateFloor(nativePtr, floorId);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.updateFloor() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Takes only the point cloud id, and this is the only public method that calls
     * odometryRemovePointCloud.
     */
    @Override
    public OdometryResult removePointCloud(long nativePtr) {
        ALog.i("VrLite.algorithm", "Odometry.removePointCloud()");
        ALog.i("VrLite.algorithm", "Odometry.removePointCloud() pointCloudId = " + nativePtr);
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryRemovePointCloud(nativePtr);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.removePointCloud() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Takes no id; the bridge's odometryReleaseInstance call acts on the whole instance and not on
     * a single point cloud.
     */
    @Override
    public OdometryResult releaseInstance() {
        ALog.i("VrLite.algorithm", "Odometry.releaseInstance()");
        long startMs = System.currentTimeMillis();
        int state = nativeOdometryReleaseInstance();
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.releaseInstance() state = " + state + " costTime = " + costTime);
        return OdometryResult.Companion.fromState(state);
    }

    /**
     * Returns the bridge's boolean unchanged, so no state code reaches the caller here.
     */
    @Override
    public boolean hasLoaded(long nativePtr) {
        ALog.i("VrLite.algorithm", "Odometry.hasLoaded()");
        ALog.i("VrLite.algorithm", "Odometry.hasLoaded() pointCloudId = " + nativePtr);
        long startMs = System.currentTimeMillis();
        boolean result = nativeOdometryHasLoaded(nativePtr);
        long costTime = System.currentTimeMillis() - startMs;
        ALog.i("VrLite.algorithm", "Odometry.hasLoaded() result = " + result + " costTime = " + costTime);
        return result;
    }

    private int nativeOdometryCreateInstance(String cameraParamPath) {
        return AlgorithmBridge.odometryCreateInstance(cameraParamPath);
    }

    private int nativeOdometryAddPointCloud(long nativePtr, boolean enableRegistration, float[] inTransformArray, float[] outTransformArray) {
        return AlgorithmBridge.odometryAddPointCloud(nativePtr, enableRegistration, inTransformArray, outTransformArray);
    }

    /**
     * Calls the same removal function as removePointCloud but reduces its state to a boolean that
     * is true only when the state is 0; for example, a state of 3 gives false.
     */
    private boolean nativeOdometryUnloadPointCloud(long nativePtr) {
        return AlgorithmBridge.odometryRemovePointCloud(nativePtr) == 0;
    }

    /**
     * Reduces the odometryReleaseInstance state the same way: true only when the state is 0.
     */
    private boolean nativeOdometryUnloadAllPointCloud() {
        return AlgorithmBridge.odometryReleaseInstance() == 0;
    }

    /**
     * This order (path, id, floor, format flag) matches the bridge's odometryLoadPointCloud
     * parameters.
     */
    private int nativeOdometryLoadPointCloud(String inputPlyPath, long nativePtr, long floorId, boolean isOldFormatPly) {
        return AlgorithmBridge.odometryLoadPointCloud(inputPlyPath, nativePtr, floorId, isOldFormatPly);
    }

    private int nativeOdometryUpdateViewportPose(long nativePtr, float[] transformArray) {
        return AlgorithmBridge.odometrySetPose(nativePtr, transformArray);
    }

    /**
     * Forwards to the same bridge function, odometrySetPose, as nativeOdometryUpdateViewportPose.
     */
    private int nativeOdometryUpdatePointCloudPose(long nativePtr, float[] transformArray) {
        return AlgorithmBridge.odometrySetPose(nativePtr, transformArray);
    }

    private int nativeOdometryGeneratePointCloud(long panoramaNativePtr, long depthNativePtr, String outputPlyPath, String outputPreviewPlyPath) {
        return AlgorithmBridge.odometryGeneratePointCloud(panoramaNativePtr, depthNativePtr, outputPlyPath, outputPreviewPlyPath);
    }

    private int nativeOdometryUpdateFloor(long nativePtr, long floorId) {
        return AlgorithmBridge.odometryUpdateFloor(nativePtr, floorId);
    }

    private int nativeOdometryRemovePointCloud(long nativePtr) {
        return AlgorithmBridge.odometryRemovePointCloud(nativePtr);
    }

    private int nativeOdometryReleaseInstance() {
        return AlgorithmBridge.odometryReleaseInstance();
    }

    private boolean nativeOdometryHasLoaded(long nativePtr) {
        return AlgorithmBridge.odometryHasLoaded(nativePtr);
    }
}
