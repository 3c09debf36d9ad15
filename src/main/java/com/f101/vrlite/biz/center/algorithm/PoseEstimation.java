/*
 * Exposes a native pose-tracking engine through PoseEstimationApi as a singleton. createInstance
 * copies the "odometry" asset tree into files/algorithm_resources, unless a completion marker
 * shows an earlier copy finished, and then creates the native instance from a camera-parameters
 * path and that odometry path. Point clouds are added under caller-chosen ids and floor ids, each
 * with the native pointers of a panorama and a depth image plus a feature file path, and can later
 * have their pose or odometry mode updated, or be removed. Each call is logged with its duration,
 * and every native int state is mapped by PoseTrackingState.fromState.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import android.content.Context;

import com.common.util.file.FileCopyUtils;
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.pose.PoseEstimationApi;
import com.f101.vrlite.biz.center.api.algorithm.pose.PoseTrackingState;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.agilelogger.ALog;

import java.io.File;

public final class PoseEstimation implements PoseEstimationApi {
    private static final String TAG = "VrLite.algorithm";
    public static final PoseEstimation INSTANCE = new PoseEstimation();

    private PoseEstimation() {
    }

    /**
     * The copy is redone unless a marker written after the last complete copy is present.
     */
    private final void copyResourcesIfMissing(Context context) {
        // The marker "odometry.complete" lies beside the odometry directory, not inside it, so the
        // copy never sees it.
        File marker = new File(getResourceDir(context), getOdometryDirName() + ".complete");
        // A missing directory or a missing marker both send the whole tree through the copy again,
        // which covers a copy that stopped partway.
        if (!new File(getOdometryPath(context)).exists() || !marker.exists()) {
            // If this throws, the marker below is never reached, so the next call tries the copy
            // again.
            copyAssetsRecursively(context, getOdometryDirName());
            try {
                // The parent may not exist yet when the asset tree held no files, because only
                // file copies create directories.
                marker.getParentFile().mkdirs();
                marker.createNewFile();
            } catch (Throwable t) {
                // A marker that could not be written is only logged; the cost is one more full
                // copy on the next createInstance, not a failed creation.
                ALog.i(TAG, "PoseEstimation.copyResourcesIfMissing() marker not written: " + t);
            }
        }
    }

    /**
     * Walks the asset tree depth first: a non-empty listing is treated as a directory and each
     * child is handled under the joined path, so "odometry" leads to "odometry/x" and on down. An
     * empty listing marks a file, which is copied to the same relative path under the resource
     * directory. A null listing copies nothing.
     */
    private final void copyAssetsRecursively(Context context, String assetsDir) {
        try {
            String[] assetsArray = context.getAssets().list(assetsDir);
            if (assetsArray != null) {
                if (assetsArray.length != 0) {
                    for (String subDir : assetsArray) {
                        // Goes through INSTANCE, which is this same singleton, so it behaves like
                        // a plain recursive call.
                        PoseEstimation.INSTANCE.copyAssetsRecursively(context, assetsDir + File.separator + subDir);
                    }
                } else {
                    // An empty listing means the asset is a file
                    new File(getResourceDir(context) + File.separator + assetsDir).getParentFile().mkdirs();
                    FileCopyUtils.copyToFile(
                            context.getAssets().open(assetsDir),
                            getResourceDir(context) + File.separator + assetsDir
                    );
                }
            }
        } catch (Throwable t) {
            // Checked I/O errors escape unwrapped and stop the whole copy, leaving the marker
            // unwritten.
            throw sneakyThrow(t);
        }
    }

    private final String getOdometryDirName() {
        return "odometry";
    }

    private final String getResourceDir(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append("algorithm_resources");
        return sb.toString();
    }

    private final String getOdometryPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getResourceDir(context));
        sb.append(File.separator);
        sb.append(getOdometryDirName());
        return sb.toString();
    }

    private final int nativePoseEstimationCreateInstance(
            String paramFilePath,
            String odometryPath) {
        return AlgorithmBridge.poseCreateInstance(paramFilePath, odometryPath);
    }

    private final void nativePoseEstimationReleaseInstance() {
        AlgorithmBridge.poseReleaseInstance();
    }

    private final int nativePoseEstimationAddAndEstimatePointCloud(
            long pointCloudId,
            long floorId,
            long panoramaImgAddr,
            long depthImgAddr,
            String featureFilePath,
            float[] outTransformArray) {
        // The transform array is passed to the bridge as it is; its length is not checked on this
        // side.
        return AlgorithmBridge.poseAddAndEstimate(pointCloudId, floorId, panoramaImgAddr, depthImgAddr, featureFilePath, outTransformArray);
    }

    private final int nativePoseEstimationAddPointCloud(
            long pointCloudId,
            long floorId,
            long panoramaImgAddr,
            long depthImgAddr,
            String featureFilePath,
            float[] transformArray,
            int mode) {
        // mode is the value the public method logs as odometryState.
        return AlgorithmBridge.poseAdd(pointCloudId, floorId, panoramaImgAddr, depthImgAddr, featureFilePath, transformArray, mode);
    }

    private final int nativePoseEstimationUpdatePointCloudPose(
            long pointCloudId,
            float[] transformArray) {
        return AlgorithmBridge.poseUpdatePose(pointCloudId, transformArray);
    }

    private final int nativePoseEstimationUpdatePointCloudOdometryState(
            long pointCloudId,
            int mode) {
        return AlgorithmBridge.poseUpdateOdometryState(pointCloudId, mode);
    }

    private final int nativePoseEstimationRemovePointCloud(long pointCloudId) {
        return AlgorithmBridge.poseRemove(pointCloudId);
    }

    @Override
    public PoseTrackingState createInstance(String cameraParamPath) {
        ALog.i(TAG, "PoseEstimation.createInstance()");
        ALog.i(TAG, "PoseEstimation.createInstance() cameraParamPath = " + cameraParamPath);
        final long startTime = System.currentTimeMillis();

        Context context = AppContextLocator.getAppContext().getApplication();
        // Computing the path before the copy is harmless, since the copy writes to this same fixed
        // location.
        String odometryDataFilePath = getOdometryPath(context);
        // Must finish before native creation so that the odometry files exist at the path passed
        // in.
        copyResourcesIfMissing(context);

        final int state = nativePoseEstimationCreateInstance(cameraParamPath, odometryDataFilePath);
        ALog.i(TAG, "PoseEstimation.createInstance() state = " + state +
                " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public PoseTrackingState addAndEstimatePointCloud(
            long pointCloudId,
            long floorId,
            PanoramaImageInfo panoramaImageInfo,
            DepthImageInfo depthImageInfo,
            String featureFilePath,
            float[] outTransformArray) {
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud()");
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() pointCloudId = " + pointCloudId);
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() floorId = " + floorId);
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() panoramaImageInfo = " + panoramaImageInfo);
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() depthImageInfo = " + depthImageInfo);
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() featureFilePath = " + featureFilePath);
        final long startTime = System.currentTimeMillis();

        // The two pointers must refer to live native images, such as the depth image that
        // PanoDepth.estimateDepth returns.
        final int state = nativePoseEstimationAddAndEstimatePointCloud(
                pointCloudId,
                floorId,
                panoramaImageInfo.getNativePtr(),
                depthImageInfo.getNativePtr(),
                featureFilePath,
                outTransformArray
        );
        ALog.i(TAG, "PoseEstimation.addAndEstimatePointCloud() state = " +
                state + " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public PoseTrackingState addPointCloud(
            long pointCloudId,
            long floorId,
            PanoramaImageInfo panoramaImageInfo,
            DepthImageInfo depthImageInfo,
            String featureFilePath,
            float[] transformArray,
            int mode) {
        ALog.i(TAG, "PoseEstimation.addPointCloud()");
        ALog.i(TAG, "PoseEstimation.addPointCloud() pointCloudId = " + pointCloudId);
        ALog.i(TAG, "PoseEstimation.addPointCloud() floorId = " + floorId);
        ALog.i(TAG, "PoseEstimation.addPointCloud() panoramaImageInfo = " + panoramaImageInfo);
        ALog.i(TAG, "PoseEstimation.addPointCloud() depthImageInfo = " + depthImageInfo);
        ALog.i(TAG, "PoseEstimation.addPointCloud() featureFilePath = " + featureFilePath);
        ALog.i(TAG, "PoseEstimation.addPointCloud() odometryState = " + mode);
        final long startTime = System.currentTimeMillis();

        final int state = nativePoseEstimationAddPointCloud(
                pointCloudId,
                floorId,
                panoramaImageInfo.getNativePtr(),
                depthImageInfo.getNativePtr(),
                featureFilePath,
                transformArray,
                mode
        );
        ALog.i(TAG, "PoseEstimation.addPointCloud() state = " +
                state + " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public PoseTrackingState updatePointCloudOdometryState(long pointCloudId, int flags) {
        ALog.i(TAG, "PoseEstimation.updatePointCloudOdometryState()");
        ALog.i(TAG, "PoseEstimation.updatePointCloudOdometryState() pointCloudId = " + pointCloudId);
        ALog.i(TAG, "PoseEstimation.updatePointCloudOdometryState() odometryState = " + flags);
        final long startTime = System.currentTimeMillis();

        final int state = nativePoseEstimationUpdatePointCloudOdometryState(pointCloudId, flags);
        ALog.i(TAG, "PoseEstimation.updatePointCloudOdometryState() state = " +
                state + " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public PoseTrackingState removePointCloud(long pointCloudId) {
        ALog.i(TAG, "PoseEstimation.removePointCloud()");
        ALog.i(TAG, "PoseEstimation.removePointCloud() pointCloudId = " + pointCloudId);
        final long startTime = System.currentTimeMillis();

        final int state = nativePoseEstimationRemovePointCloud(pointCloudId);
        ALog.i(TAG, "PoseEstimation.removePointCloud() state = " +
                state + " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public PoseTrackingState updatePointCloudPose(long pointCloudId, float[] transformArray) {
        ALog.i(TAG, "PoseEstimation.updatePointCloudPose()");
        ALog.i(TAG, "PoseEstimation.updatePointCloudPose() pointCloudId = " + pointCloudId);
        final long startTime = System.currentTimeMillis();
        final int state = nativePoseEstimationUpdatePointCloudPose(pointCloudId, transformArray);
        ALog.i(TAG, "PoseEstimation.updatePointCloudPose() state = " +
                state + " costTime = " + (System.currentTimeMillis() - startTime));
        return PoseTrackingState.Companion.fromState(state);
    }

    @Override
    public void releaseInstance() {
        ALog.i(TAG, "PoseEstimation.releaseInstance()");
        final long startTime = System.currentTimeMillis();
        nativePoseEstimationReleaseInstance();
        ALog.i(TAG, "PoseEstimation.releaseInstance() done costTime = " +
                (System.currentTimeMillis() - startTime));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
