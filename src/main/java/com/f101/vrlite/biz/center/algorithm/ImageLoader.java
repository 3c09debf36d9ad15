/*
 * Loads panorama and depth images into native memory through AlgorithmBridge and frees them again.
 * Each load returns an info object that holds the path, the size and the native handle the bridge
 * returned, and each release passes that handle back to AlgorithmBridge.releaseImage. The panorama
 * size is read from the image file header, while the depth size is taken from PanoDepth's output
 * size. Every public method logs its input and result and measures its elapsed time with the
 * monotonic elapsedRealtime clock.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.ImageLoaderApi;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;
import com.ss.android.agilelogger.ALog;

public final class ImageLoader implements ImageLoaderApi {

    /**
     * The one shared instance; the private constructor keeps other code from creating more.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    @Override
    public PanoramaImageInfo loadPanoramaImage(String imagePath) {
        ALog.i("VrLite.algorithm", "ImageLoader.loadPanoramaImage()");
        ALog.i("VrLite.algorithm", "ImageLoader.loadPanoramaImage() imagePath = " + imagePath);
        long startMs = SystemClock.elapsedRealtime();
        // A bounds-only decode reads the width and height from the file header without allocating
        // pixel memory, which is why the decodeFile result is ignored; if the header cannot be
        // read, outWidth and outHeight stay at -1 and are passed on unchanged.
        final BitmapFactory.Options optionsOfBounds = new BitmapFactory.Options();
        optionsOfBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, optionsOfBounds);
        final int width = optionsOfBounds.outWidth;
        final int height = optionsOfBounds.outHeight;
        // The returned handle is stored in the info object, and releasePanoramaImage later hands
        // it back to the bridge, so each load should be paired with one release call.
        long nativePtr = nativeLoadPanoramaImage(imagePath, width, height);
        PanoramaImageInfo panoramaImageInfo = new PanoramaImageInfo(imagePath, width, height, nativePtr);
        long costTime = SystemClock.elapsedRealtime() - startMs;
        ALog.i("VrLite.algorithm", "ImageLoader.loadPanoramaImage() returned panoramaImageInfo = " + panoramaImageInfo);
        ALog.i("VrLite.algorithm", "ImageLoader.loadPanoramaImage() costTime = " + costTime);
        return panoramaImageInfo;
    }

    @Override
    public void releaseDepthImage(DepthImageInfo depthImageInfo) {
        ALog.i("VrLite.algorithm", "ImageLoader.releaseDepthImage()");
        ALog.i("VrLite.algorithm", "ImageLoader.releaseDepthImage() depthImageInfo = " + depthImageInfo);
        long startMs = SystemClock.elapsedRealtime();
        // Only the handle is read from the info object, and the object is not changed, so it still
        // reports the same handle after the release.
        nativeReleaseDepthImage(depthImageInfo.getNativePtr());
        long costTime = SystemClock.elapsedRealtime() - startMs;
        ALog.i("VrLite.algorithm", "ImageLoader.releaseDepthImage() returned");
        ALog.i("VrLite.algorithm", "ImageLoader.releaseDepthImage() costTime = " + costTime);
    }

    @Override
    public void releasePanoramaImage(PanoramaImageInfo panoramaImageInfo) {
        ALog.i("VrLite.algorithm", "ImageLoader.releasePanoramaImage()");
        ALog.i("VrLite.algorithm", "ImageLoader.releasePanoramaImage() panoramaImageInfo = " + panoramaImageInfo);
        long startMs = SystemClock.elapsedRealtime();
        nativeReleasePanoramaImage(panoramaImageInfo.getNativePtr());
        long costTime = SystemClock.elapsedRealtime() - startMs;
        ALog.i("VrLite.algorithm", "ImageLoader.releasePanoramaImage() returned");
        ALog.i("VrLite.algorithm", "ImageLoader.releasePanoramaImage() costTime = " + costTime);
    }

    @Override
    public DepthImageInfo loadDepthImage(String imagePath) {
        ALog.i("VrLite.algorithm", "ImageLoader.loadDepthImage()");
        ALog.i("VrLite.algorithm", "ImageLoader.loadDepthImage() imagePath = " + imagePath);
        long startMs = SystemClock.elapsedRealtime();
        // The depth size does not come from the file: for example, if PanoDepth reports an output
        // size of 1024 by 512, those numbers are passed to the bridge whatever the file holds, so
        // a depth file is expected to match PanoDepth's output.
        final int width = PanoDepth.INSTANCE.getOutputWidth();
        final int height = PanoDepth.INSTANCE.getOutputHeight();
        long nativePtr = nativeLoadDepthImage(imagePath, width, height);
        DepthImageInfo depthImageInfo = new DepthImageInfo(imagePath, width, height, nativePtr);
        long costTime = SystemClock.elapsedRealtime() - startMs;
        ALog.i("VrLite.algorithm", "ImageLoader.loadDepthImage() returned depthImageInfo = " + depthImageInfo);
        ALog.i("VrLite.algorithm", "ImageLoader.loadDepthImage() costTime = " + costTime);
        return depthImageInfo;
    }

    private long nativeLoadPanoramaImage(String imagePath, int width, int height) {
        return AlgorithmBridge.loadPanoramaImage(imagePath, width, height);
    }

    /**
     * Panorama and depth handles are both freed through the same bridge call, releaseImage.
     */
    private void nativeReleasePanoramaImage(long nativePtr) {
        AlgorithmBridge.releaseImage(nativePtr);
    }

    private long nativeLoadDepthImage(String imagePath, int width, int height) {
        return AlgorithmBridge.loadDepthImage(imagePath, width, height);
    }

    private void nativeReleaseDepthImage(long nativePtr) {
        AlgorithmBridge.releaseImage(nativePtr);
    }
}
