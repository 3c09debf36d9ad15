/*
 * Drives a native collage-dance job. Construction creates or adopts a native instance and calls
 * nativeSetProgressCallback. The caller then sets a CollageDanceCallback, calls init with a
 * config, asset paths and pose targets, and runs process, with stop and release also forwarded to
 * native code. The callback supplies clip, export and extra export settings at init and receives
 * progress through onProgress. release records that it ran, so finalize releases only an object
 * that was not released explicitly.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.List;

public class CollageDance extends BMGNativeObjectRef {

    private native static long nativeCollageDance();

    private native void nativeSetProgressCallback();

    private native int nativeInit(CollageDanceConfig config,
                                  String[] assetPaths,
                                  List<TrackTarget> poseList,
                                  CollageDanceClipInfo collageDanceClipInfo,
                                  Stabilizer stabilizer,
                                  BMGExportInfo exportInfo,
                                  ExportExtendInfo exportExtendInfo);

    private native void nativeProcess();

    private native void nativeRelease();

    private native void nativeStop();

    /**
     * Registers progress with native code as soon as the instance exists, before a callback may be
     * set; onProgress reads the field on each call, so a callback set later still receives
     * updates.
     */
    public CollageDance(long nativeInstance) {
        super(nativeInstance, CollageDance.class.getSimpleName());
        nativeSetProgressCallback();
    }

    public CollageDance() {
        this(nativeCollageDance());
    }

    /**
     * Progress reports are dropped while no callback is set.
     */
    private void onProgress(double progress, int status) {
        if (collageDanceCallback != null) {
            collageDanceCallback.progress(progress, status);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    static public class CollageDanceConfig {
        /**
         * The default output is 3840 by 1920 pixels, a 2:1 frame.
         */
        public int width = 3840;
        public int height = 1920;
        public long mediaFileSize = 0;
        public String poseEstimatorModelPath;
        public String cachePath;
        public boolean isCacheImage;
    }

    static public class CollageDanceClipInfo {
        public boolean flowState = false;
        public Stabilizer stabilizer;
        public String offset;
    }

    public static class ExportExtendInfo {
        public String bgmUrl = "";
        public long bgmStartOffsetTimeMs = 0;
    }

    private CollageDanceCallback collageDanceCallback;
    private boolean mRelease = false;

    public void setCollageDanceCallback(CollageDanceCallback callback) {
        this.collageDanceCallback = callback;
    }

    /**
     * Checks the callback and then, in order, clip info, export info and extended export info,
     * logging the first one that is missing; each getter is called here and called again in init.
     */
    private boolean checkCallback() {
        if (collageDanceCallback == null) {
            Log.e(TAG, "collage dance callback is null");
            return false;
        } else if (collageDanceCallback.getClipInfo() == null) {
            Log.e(TAG, "collage dance clip info is null");
            return false;
        } else if (collageDanceCallback.getExportInfo() == null) {
            Log.e(TAG, "collage dance export info is null");
            return false;
        } else if (collageDanceCallback.getExportExtendInfo() == null) {
            Log.e(TAG, "collage dance exportextend info is null");
            return false;
        }
        return true;
    }


    public int init(CollageDanceConfig config,
                    String[] assetPaths,
                    List<TrackTarget> poseList) {
        if (!checkCallback()) {
            return ErrorCode.CALLBCK_EMPTY;
        }
        // The stabilizer is taken from the clip info and passed as its own argument; it is not
        // checked and may be null.
        return nativeInit(
                config,
                assetPaths,
                poseList,
                collageDanceCallback.getClipInfo(),
                collageDanceCallback.getClipInfo().stabilizer,
                collageDanceCallback.getExportInfo(),
                collageDanceCallback.getExportExtendInfo());
    }

    public void process() {
        nativeProcess();
    }

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    public void stop() {
        nativeStop();
    }

    public interface CollageDanceCallback {
        ExportExtendInfo getExportExtendInfo();

        CollageDanceClipInfo getClipInfo();

        BMGExportInfo getExportInfo();

        void progress(double progress, int status);
    }

    private static final String TAG = CollageDance.class.getName();

    /**
     * Only CALLBCK_EMPTY is returned by Java code in this class; any other result of init is
     * whatever nativeInit returns.
     */
    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int CALLBCK_EMPTY = -400;
        public static final int OBJECT_NULL = -501;
        public static final int CONFIG_NULL = -502;
        public static final int CLIPINFO_NULL = -503;
        public static final int EXPORTINFO_NULL = -504;
        public static final int TRACKTARGET_NULL = -505;
        public static final int RENDER_INIT_ERROR = -506;
        public static final int COLLAGEDANCE_INIT_ERROR = -507;
    }
}
