/*
 * Drives a native cycle-clone job. Construction creates or adopts a native instance and registers
 * a progress hook at once, after which init, process, stop and release are forwarded to native
 * code. init builds a root RenderModel from the callback's ClipRenderInfo and passes that model to
 * native code instead of the clip info itself. A separate path sends a CycleCloneInfo to
 * GenerateBothModelStates and reads fixed and moving ModelState arrays back from the native
 * object. finalize releases the native side only if release was not called.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

import java.util.List;

public class CycleClone extends BMGNativeObjectRef {

    private native static long nativeCycleClone();

    private native void nativeSetProgressCallback();

    private native int nativeInit(CycleCloneConfig config,
                                  String[] assetPaths,
                                  List<TrackTarget> poseList,
                                  RenderModel rootRenderModel,
                                  BMGExportInfo exportInfo,
                                  ExportExtendInfo exportExtendInfo);

    private native void nativeProcess();

    private native void nativeRelease();

    private native void nativeStop();

    public CycleClone(long nativeInstance) {
        super(nativeInstance, CycleClone.class.getSimpleName());
        nativeSetProgressCallback();
    }

    public CycleClone() {
        this(nativeCycleClone());
    }


    private native int nativeGenerateBothModelStates(CycleCloneInfo info);

    private native  ModelState[] nativeGetFixedModelStates();

    private native  ModelState[] nativeGetMovingModelStates();

    /**
     * Progress reports are dropped while no callback is set; the field is read on each call, so a
     * callback set after construction still receives them.
     */
    private void onProgress(double progress, int status) {
        if (cycleCloneCallback != null) {
            cycleCloneCallback.progress(progress, status);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    static public class CycleCloneConfig {
        public int width = 3840;
        public int height = 1920;
        public long mediaFileSize = 0;
        /**
         * Left at Java's default of 0.0 unless the caller sets it.
         */
        public double cloneIntervalCoeff;
        public String cachePath;
        public boolean isCacheImage;
    }


    static public class CycleCloneInfo {
        /**
         * 16.0 / 9.0 is about 1.778, a width 16/9 times the height.
         */
        public double widthHeightAspect = 16.0 / 9.0;
        public double fov = 50;
        public double distance = 0.6;
    }


    public static class ExportExtendInfo {
        public String bgmUrl = "";
        public long bgmStartOffsetTimeMs = 0;
        public float xFov = 75.0f;
        public float distance = 0.6f;
        public boolean isExportVideo = true;
    }

    private CycleCloneCallback cycleCloneCallback;
    private boolean mRelease = false;

    public void setCycleCloneCallback(CycleCloneCallback callback) {
        this.cycleCloneCallback = callback;
    }

    /**
     * Checks only that a callback exists; clip info is validated in init, while export info and
     * extended export info reach native code without a null check.
     */
    private boolean checkCallback() {
        if (cycleCloneCallback == null) {
            Log.e(TAG, "cycle clone callback is null");
            return false;
        }
        return true;
    }


    public int init(CycleCloneConfig config,
                    String[] assetPaths,
                    List<TrackTarget> poseList) {
        if (!checkCallback()) {
            return ErrorCode.CALLBCK_EMPTY;
        }

        ClipRenderInfo cliprenderinfo = cycleCloneCallback.getClipInfo();
        if (cliprenderinfo == null) {
            Log.e(TAG, "cycle clone clip info is null");
            // A missing clip info throws IllegalArgumentException rather than returning an
            // ErrorCode, so callers must handle both outcomes.
            throw new IllegalArgumentException("cliprenderinfo should not null");
        }
        // Native init receives this root model in place of the ClipRenderInfo.
        RenderModel rootmodel = RenderModelUtil.createRootRenderModel(cliprenderinfo,null);

        return nativeInit(
                config,
                assetPaths,
                poseList,
                rootmodel,
                cycleCloneCallback.getExportInfo(),
                cycleCloneCallback.getExportExtendInfo());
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

    /**
     * Sends the view settings to native code and returns its status; the two getters below read
     * arrays from the native object rather than from this call's result.
     */
    public int GenerateBothModelStates(CycleCloneInfo cycleCloneInfo)
    {
        return nativeGenerateBothModelStates(cycleCloneInfo);
    }

    public  ModelState[] getFixedModelStates()
    {
        return nativeGetFixedModelStates();
    }

    public  ModelState[] getMovingModelStates()
    {
        return nativeGetMovingModelStates();
    }

    public interface CycleCloneCallback {
        ExportExtendInfo getExportExtendInfo();

        ClipRenderInfo getClipInfo();

        BMGExportInfo getExportInfo();

        void progress(double progress, int status);
    }

    private static final String TAG = CycleClone.class.getName();

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int CALLBCK_EMPTY = -400;
        public static final int OBJECT_NULL = -501;
        public static final int CONFIG_NULL = -502;
        public static final int CLIPINFO_NULL = -503;
        public static final int EXPORTINFO_NULL = -504;
        public static final int TRACKTARGET_NULL = -505;
        public static final int RENDER_INIT_ERROR = -506;
        public static final int CYCLECLONE_INIT_ERROR = -507;
    }
}
