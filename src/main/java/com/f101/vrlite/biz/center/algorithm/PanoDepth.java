/*
 * Exposes a native panorama depth estimator through PanoDepthApi as a singleton. createInstance
 * first makes sure the model asset has been copied into the app's files directory, then has the
 * native bridge build the estimator from that model path with a 512 by 256 processing size and a
 * 1024 by 512 output size. estimateDepth hands the bridge a panorama's native pointer and wraps
 * the returned depth image pointer in a DepthImageInfo; saveImage writes such an image to a file,
 * and releaseInstance frees the native estimator. This class keeps no Java state of its own, and
 * every native int state is turned into a PanoDepthResult by PanoDepthResult.fromState.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import android.content.Context;

import com.common.util.file.FileCopyUtils;
import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthApi;
import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult;
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.agilelogger.ALog;

import java.io.File;

public final class PanoDepth implements PanoDepthApi {
    /**
     * Same tag string as PoseEstimation, so both classes log under one filter.
     */
    private static final String TAG = "VrLite.algorithm";
    public static final PanoDepth INSTANCE = new PanoDepth();

    private PanoDepth() {
    }

    /**
     * Only whether the target path exists decides; an existing file is kept as is and never
     * compared with the asset. The copy goes to a temporary file that is renamed to the model
     * path once complete, so an interrupted copy is redone on the next call.
     */
    private final void copyModelIfMissing(Context context) {
        try {
            String modelFileName = getModelFileName();
            if (!new File(getModelPath(context)).exists()) {
                // Writes the asset as "v506-256x512.mnn.tmp" inside the resource directory; the
                // rename on the next line makes it visible under the name the existence check
                // looks for.
                FileCopyUtils.copyToDir(context.getAssets().open(modelFileName), getResourceDir(context), modelFileName + ".tmp");
                new File(getResourceDir(context), modelFileName + ".tmp").renameTo(new File(getModelPath(context)));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The files directory joined with algorithm_resources; PoseEstimation builds the same
     * directory, so the model and the odometry tree sit side by side.
     */
    private final String getResourceDir(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append("algorithm_resources");
        return sb.toString();
    }

    private final String getModelPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getResourceDir(context));
        sb.append(File.separator);
        sb.append(getModelFileName());
        return sb.toString();
    }

    /**
     * Serves as both the asset name and the file name on disk; changing it makes the next
     * createInstance copy the new model, and nothing here deletes the old file.
     */
    private final String getModelFileName() {
        return "v506-256x512.mnn";
    }

    /**
     * processWidth and processHeight receive the input size from getInputWidth and getInputHeight.
     */
    private final int nativeCreateInstance(String modelFilePath,
                                                  int processWidth,
                                                  int processHeight,
                                                  int outputWidth,
                                                  int outputHeight) {
        return AlgorithmBridge.panoDepthCreateInstance(modelFilePath, processWidth, processHeight, outputWidth, outputHeight);
    }

    /**
     * The input is 512 wide and 256 high; the output getters double both, giving 1024 by 512.
     */
    public int getInputWidth() {
        return 512;
    }

    public int getInputHeight() {
        return 256;
    }

    /**
     * CameraParams writes these output dimensions as the depth frame size, so changing them also
     * changes the camera-parameters file.
     */
    public int getOutputWidth() {
        return 1024;
    }

    public int getOutputHeight() {
        return 512;
    }

    private final long nativeEstimateDepth(long panoramaImgAddr,
                                                  int width,
                                                  int height) {
        // The output size always comes from the getters, not from the caller.
        return AlgorithmBridge.panoDepthEstimate(panoramaImgAddr, width, height, getOutputWidth(), getOutputHeight());
    }

    private final int nativeEstimateDepthAndSaveImage(long panoramaImgAddr,
                                                             int width,
                                                             int height,
                                                             String savePath) {
        long depth = nativeEstimateDepth(panoramaImgAddr, width, height);
        // A zero depth pointer returns state 1 without calling save; otherwise the save call's
        // state is returned.
        return depth == 0L ? 1 : nativeSaveImage(depth, savePath);
    }

    private final int nativeSaveImage(long depthImgAddr, String savePath) {
        return AlgorithmBridge.panoDepthSaveImage(depthImgAddr, savePath);
    }

    private final void nativeReleaseInstance() {
        AlgorithmBridge.panoDepthReleaseInstance();
    }

    @Override
    public PanoDepthResult createInstance() {
        ALog.i(TAG, "PanoDepth.createInstance()");
        final long startTime = System.currentTimeMillis();

        Context context = AppContextLocator.getAppContext().getApplication();
        // Runs before native creation so that the model file exists at the path handed over next.
        copyModelIfMissing(context);

        final int state = nativeCreateInstance(
                getModelPath(context),
                getInputWidth(),
                getInputHeight(),
                getOutputWidth(),
                getOutputHeight()
        );
        ALog.i(TAG, "PanoDepth.createInstance() done costTime = " + (System.currentTimeMillis() - startTime));
        return PanoDepthResult.Companion.fromState(state);
    }

    @Override
    public PanoDepthResult estimateDepth(PanoramaImageInfo panoramaImageInfo, String outputImagePath) {
        ALog.i(TAG, "PanoDepth.estimateDepth()");
        ALog.i(TAG, "PanoDepth.estimateDepth() panoramaImageInfo = " + panoramaImageInfo);
        ALog.i(TAG, "PanoDepth.estimateDepth() outputImagePath = " + outputImagePath);
        final long startTime = System.currentTimeMillis();

        final long panoramaImgAddr = panoramaImageInfo.getNativePtr();
        final int panoramaWidth = panoramaImageInfo.getWidth();
        final int panoramaHeight = panoramaImageInfo.getHeight();
        // Zero from the bridge means no depth image was produced.
        final long depthImgAddr = nativeEstimateDepth(panoramaImgAddr, panoramaWidth, panoramaHeight);

        PanoDepthResult result = null;
        if (depthImgAddr != 0L) {
            // outputImagePath is only recorded in the DepthImageInfo; nothing is written to disk
            // until saveImage is called.
            result = new PanoDepthResult.DepthImageResult(new DepthImageInfo(
                    outputImagePath, getOutputWidth(), getOutputHeight(), depthImgAddr));
        } else {
            result = PanoDepthResult.Failure.INSTANCE;
        }

        ALog.i(TAG, "PanoDepth.estimateDepth() done costTime = " +
                (System.currentTimeMillis() - startTime));
        return result;
    }

    // Saves the depth image to a file
    @Override
    public PanoDepthResult saveImage(DepthImageInfo depthImageInfo, String outputImagePath) {
        ALog.i(TAG, "PanoDepth.saveDepthImage()");
        ALog.i(TAG, "PanoDepth.saveDepthImage() depthImageInfo = " + depthImageInfo);
        ALog.i(TAG, "PanoDepth.saveDepthImage() outputImagePath = " + outputImagePath);
        final long startTime = System.currentTimeMillis();

        // Only the native pointer of depthImageInfo is used; its stored path and size are ignored
        // in favour of outputImagePath.
        final int state = nativeSaveImage(depthImageInfo.getNativePtr(), outputImagePath);
        ALog.i(TAG, "PanoDepth.saveDepthImage() done costTime = " +
                (System.currentTimeMillis() - startTime));
        return PanoDepthResult.Companion.fromState(state);
    }

    @Override
    public PanoDepthResult releaseInstance() {
        ALog.i(TAG, "PanoDepth.releaseInstance()");
        final long startTime = System.currentTimeMillis();
        nativeReleaseInstance();
        ALog.i(TAG, "PanoDepth.releaseInstance() done costTime = " +
                (System.currentTimeMillis() - startTime));
        // The native release returns nothing, so Success is returned whatever happened there.
        return PanoDepthResult.Success.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
