/*
 * Runs the work that follows a capture for a set of camera file URLs. It stitches the files into
 * local sphere images under a resource folder in the configured base directory, can fuse those
 * images into an HDR image, and then exports a panorama to the configured target path. Progress
 * and results go to the CameraCallback. The export's outcome comes back through
 * StitchSuccessCallback or StitchFailCallback, which call notifyResult so that the final result
 * and output path reach the same callback. If stitching yields no local files, the run stops
 * before any remote file is deleted or any export starts.
 */
package com.bravador.components.export;

import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkmedia.export.ExportImageParamsBuilder;
import com.melsatra.sdkmedia.export.ExportUtils;
import com.melsatra.sdkmedia.stitch.StitchUtils;
import com.melsatra.sdkmedia.work.WorkWrapper;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.base.network.FileUtil;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

public final class SphereExportRunnable implements Runnable {

    public static final Companion Companion = new Companion(null);
    private final boolean generateHdr;
    private final String[] fileUrls;
    private final PathConfig config;
    private final CameraCallback callback;

    public SphereExportRunnable(boolean generateHdr, String[] fileUrls,
                                PathConfig config, CameraCallback callback) {
        this.generateHdr = generateHdr;
        this.fileUrls = fileUrls;
        this.config = config;
        this.callback = callback;
    }

    private final SphereImageExporter.Result stitchSphere(String resDir) {
        return new SphereImageExporter(this.fileUrls, resDir).exportSphereImages();
    }

    // Lets the stitch callbacks report their result through this runnable.
    public static final void notifyResult(SphereExportRunnable runnable, CameraCallback.Result result, String path) {
        runnable.reportExportResult(result, path);
    }

    @Override
    public void run() {
        // resDir always ends in a separator, so file names such as sphere_hdr.jpg can be appended
        // to it directly.
        String resDir = FileUtil.INSTANCE.ensureTrailingSeparator(this.config.getBaseDir())
                + "Insta360Res" + File.separator;
        SphereImageExporter.Result stitchResult = stitchSphere(resDir);
        PanoramaLog.debug("Insta360CustomLog", "ResProcessRunnable exportSphereImg:" + stitchResult);
        String[] localSphereFiles = stitchResult.getLocalSphereFiles();
        // A null or empty array means stitching failed. Error 9903 carries the exporter's message,
        // and the run ends with a null path.
        if (localSphereFiles == null || localSphereFiles.length == 0) {
            failWith(ErrorFactory.instance.createError(9903, stitchResult.getErrMsg()));
            return;
        }
        // Remote files are deleted only after the stitch result is checked, so they stay on the
        // camera when stitching produced no local copies.
        deleteRemoteFiles(fileUrls);
        // The callback receives the success result and then onPrepared only after deletion of the
        // remote files has been requested.
        this.callback.onError(ErrorFactory.instance.getSuccessResult());
        this.callback.onPrepared();
        String hdrPath = null;
        boolean hdrResult = false;
        // With generateHdr false, hdrResult stays false and the export uses only the stitched
        // files.
        if (this.generateHdr) {
            this.callback.onProgressEnd();
            hdrPath = resDir + "sphere_hdr.jpg";
            hdrResult = StitchUtils.generateHDR(new WorkWrapper(localSphereFiles), hdrPath);
            PanoramaLog.info("Insta360CustomLog", "ResProcessRunnable hdrResult: " + hdrResult);
            // A failed HDR step is reported through onComplete with code 9904, but the run does
            // not stop: the export still goes ahead without an HDR source.
            this.callback.onComplete(hdrResult
                    ? ErrorFactory.instance.getSuccessResult()
                    : ErrorFactory.instance.createError(9904, "GenHDRFail"));
        }
        // The HDR image is only used as export source when it was generated.
        exportImage(hdrResult ? hdrPath : null, localSphereFiles,
                new StitchSuccessCallback(this),
                new StitchFailCallback(this));
    }

    /**
     * This ends the run after a failed stitch: the error is reported first, then the result with
     * no output path.
     */
    private final void failWith(CameraCallback.Result result) {
        this.callback.onError(result);
        this.callback.onResultWithPath(result, null);
    }

    /**
     * Both export outcomes end here; path is the target path on success and null on failure.
     */
    private final void reportExportResult(CameraCallback.Result result, String path) {
        this.callback.onCancelled(result);
        this.callback.onResultWithPath(result, path);
    }

    private final void exportImage(String srcPath, String[] res,
                                   Function1<? super String, Unit> successCallback,
                                   Function2<? super Integer, ? super String, Unit> failCallback) {
        WorkWrapper workWrapper = new WorkWrapper(res);
        String outputPath = config.getTargetPath();
        ExportImageParamsBuilder builder = new ExportImageParamsBuilder()
                .setExportMode(ExportUtils.ExportMode.PANORAMA)
                .setImageFusion(workWrapper.isPanoramaFile())
                .setTargetPath(outputPath);
        // Only a non-empty source path is set as the export URL; null or "" leaves the builder
        // without one.
        if (srcPath != null && srcPath.length() != 0) {
            builder.setUrlForExport(srcPath);
        }
        // ExportCallback gets the same target path that was set on the builder, so the path
        // reported on success matches the builder's target.
        ExportUtils.exportImage(workWrapper, builder, new ExportCallback(successCallback, outputPath, failCallback));
    }

    private final void deleteRemoteFiles(String[] urls) {
        // The outcome of the deletion is only logged and does not change the run.
        InstaCameraManager.getInstance().deleteFileList(ArraysKt.toList(urls), new DeleteRemoteFilesCallback());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
