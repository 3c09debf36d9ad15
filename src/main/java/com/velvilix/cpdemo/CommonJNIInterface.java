/*
 * Declares static bindings to the native library "native-lib" and holds one static progress
 * callback. initJNIlib must load the library before any native method is called, or Java throws
 * UnsatisfiedLinkError. The class keeps no instance state, so every member is used statically.
 */
package com.velvilix.cpdemo;

import com.bralelor.camera.library.stitch.ProgressCallback;

public class CommonJNIInterface {
    /**
     * One callback is shared by all callers; setUnpackProgressCallback replaces it, and null turns
     * progress forwarding off.
     */
    private static ProgressCallback progressCallback;

    public static  void onUnpackProgress(int progress) {
        // Copying the field into a local means the null check and the call use the same reference,
        // even if the field is reset in between.
        ProgressCallback callback = progressCallback;
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    public static void setUnpackProgressCallback(ProgressCallback callback) {
        progressCallback = callback;
    }

    public static void initJNIlib() {
        // System.loadLibrary maps the bare name to the platform file name, for example
        // libnative-lib.so on Android.
        System.loadLibrary("native-lib");
    }

    public CommonJNIInterface() {
    }

    public static native int methodMosaicDemo(String imagePath, int width, int height, int offsetX, int offsetY);

    public static native int methodFirst(String path, int mode);

    public static native int methodSecond(String path, int mode);

    public static native void testopenCv();

    public static native void testOpticalFlow();

    public static native int methodGetImgGyroCorrectState(String imagePath);

    public static native int methodGyroCorrect(String srcPath, String destPath, int mode);

    public static native int methodGyroAntiCorrect(String srcPath, String destPath);

    public static native int InitCorrectPreview(String calibrationPath, int[] sizes);

    public static native void ReleaseCorrectPreview();

    public static native byte[] CorrectPreviewProcess(byte[] frame);

    public static native int InitStitch(String configPath, String workPath);

    public static native int InitStitchPreview(String configPath);

    public static native int StitchAPic(String path, int index, int width, int height);

    public static native byte[] PreviewIMGStitch(byte[] frame, int index);

    /**
     * This method returns void, so any widths can only come back through the array the caller
     * passes in.
     */
    public static native void QueryFourWidthOfPreviewStitch(int[] widths);

    public static native void ReleaseStitch();

    public static native void ReleaseStitchPreview();

    public static native  void PreviewOutPutImgSetBlackColor();

    public static native int InputsdkVersion(String version);

    public static native int InputappVersion(String version);

    public static native int MosaicSDKVersion();

    public static native int JieYaChart2k3k(String pkvoFilePath, String ckifPath, int ckifYear);

    public static native int JieYaChartProgress();

    public static native int JieYaChart8K2K(String pkvoFilePath, String gqhfPath, String gqlsPath, int gqlsYear, int gqlsMonth, int gqlsDay);

    public static native int GenBianXingLogoTu(String logo, String biaochi, int width, int height);

    public static native int ImageAddLogo(String picture, String outputpicture, String biaochi);
}
