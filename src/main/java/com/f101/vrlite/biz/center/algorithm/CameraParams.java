/*
 * Builds a camera-parameters JSON file for a given RGB image size. The bundled asset
 * camera_parameters.json is read once, on first use, through a Kotlin Lazy whose initializer,
 * CameraParamsSupplier, calls back into readCameraParams. configure then parses that cached text
 * with Gson into a fresh CameraParamsData, replaces both frame sizes and overwrites the output
 * file. The depth frame size comes from PanoDepth's output dimensions, so the written file follows
 * any change there.
 */
package com.f101.vrlite.biz.center.algorithm;

import com.f101.vrlite.biz.center.api.algorithm.camera.CameraParamApi;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.util.FileUtils;
import com.f101.vrlite.common.core.json.JsonUtils;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class CameraParams implements CameraParamApi {
    public static final CameraParams INSTANCE = new CameraParams();

    /**
     * Holds the asset text; Kotlin's default lazy mode runs the supplier under a lock on first
     * access and returns the same string to every later caller.
     */
    private static final Lazy cameraParamsLazy =
            LazyKt.lazy(CameraParamsSupplier.INSTANCE);

    private CameraParams() {
    }

    private final String getCameraParamsJson() {
        return (String) cameraParamsLazy.getValue();
    }

    /**
     * Static entry point that lets CameraParamsSupplier, a separate class, reach the private
     * reader.
     */
    public static final String readCameraParams(CameraParams cameraParams) {
        return cameraParams.readCameraParamsFile();
    }

    private final String readCameraParamsFile() {
        try {
            InputStream inputStream = AppContextLocator.getAppContext().getApplication()
                    .getApplicationContext().getAssets().open("camera_parameters.json");
            return FileUtils.readStream(inputStream, "utf-8");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void configure(int rgbImageWidth,
                          int rgbImageHeight,
                          String outputFilePath) {
        // Parsing anew on each call keeps one call's sizes out of the next; fields absent from the
        // asset keep their initializer defaults.
        CameraParamsData cameraParamsData = JsonUtils
                .instance.getGson().fromJson(getCameraParamsJson(), CameraParamsData.class);
        // Width comes first, then height; for example 1920 by 960 becomes [1920, 960].
        cameraParamsData.setRgbFrameSize(
                CollectionsKt.listOf(new Integer[]{rgbImageWidth, rgbImageHeight}));
        // Taken from PanoDepth rather than the caller, which gives [1024, 512].
        cameraParamsData.setDepthFrameSize(
                CollectionsKt.listOf(new Integer[]{
                        PanoDepth.INSTANCE.getOutputWidth(),
                        PanoDepth.INSTANCE.getOutputHeight()})
        );
        final String cameraParamsString =
                JsonUtils.instance.toJson(cameraParamsData);
        FileUtils.overwriteString(outputFilePath, cameraParamsString);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mirrors the asset's JSON keys through SerializedName; only the two frame sizes can be set,
     * and every other field is written back as it was read.
     */
    public static final class CameraParamsData {

        @SerializedName("rgbd_camera_count")
        private int rgbdCameraCount;

        @SerializedName("version")
        private int version;

        @SerializedName("rgbd_camera_ids")
        private List<Long> rgbdCameraIds = (List)(new ArrayList());

        @SerializedName("rgb_frame_size")
        private List<Integer> rgbFrameSize = (List)(new ArrayList());

        @SerializedName("depth_frame_size")
        private List<Integer> depthFrameSize = (List)(new ArrayList());

        @SerializedName("serial_number")
        private String serialNumber = "";

        @SerializedName("calibration_time")
        private String calibrationTime = "";

        public final void setRgbFrameSize(List<Integer> rgbFrameSize) {
            this.rgbFrameSize = rgbFrameSize;
        }

        public final void setDepthFrameSize(List<Integer> depthFrameSize) {
            this.depthFrameSize = depthFrameSize;
        }
    }
}
