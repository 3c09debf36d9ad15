/*
 * Wraps a native one-take algorithm built from a OneTakeClip and reports back through an
 * AlgoOneTakeCallback. onProgress, onNotify and onFinishResult post their arguments to the given
 * Handler, so the callback receives them on that Handler's thread. onGetFirstClipRenderInfo and
 * onGetSecClipRenderInfo instead call the callback on the calling thread and turn its
 * ClipRenderInfo into a root RenderModel. Callers drive it with prepare() and start(), and must
 * call release() before the object is finalized, or finalize() throws.
 */
package com.melsatra.algorithm;

import android.os.Handler;
import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class AlgoOneTake extends BMGNativeObjectRef {
    private final static String TAG = "AlgoOneTake";

    /**
     * Set by release() so that a second call returns early; finalize() checks it.
     */
    protected boolean mReleased;

    private Handler mHandler;

    AlgoOneTakeCallback mAlgoOneTakeCallback;

    public static final class OneTakeNotifyType {
        /**
         * Values passed as notifyType to onNotify: -1 for failure, 0 for progress.
         */
        public static final int FAIL = -1;
        public static final int PROGRESS = 0;
    }


    public static final class OneTakeErrorCode {
        public static final int ERROR_GET_IMAGE_MOVE_ERROR = -1;
        public static final int ERROR_GET_IMAGE_MOVE_EXCEED_ERROR = -2;
        public static final int ERROR_GET_IMAGE_FEATURE_FOR_MOVE = -3;
        public static final int ERROR_GET_IMAGE_FEATURE_RUN = -4;
    }


    public static final class OneTakeResult {
        private double firstMs;
        private double secondMs;
        private double quatXYZW[]; // quaternion as x, y, z, w


        public double getFirstMs() {
            return firstMs;
        }

        public double[] getQuatXYZW() {
            return quatXYZW;
        }

        public double getSecondMs() {
            return secondMs;
        }

        public void printInfo(){
            // Reads quatXYZW[0] to quatXYZW[3], so quatXYZW must be set and hold at least four
            // values.
            Log.i(TAG,"firstMs "+ firstMs + " secondMs " + secondMs + " quatXYZW " + "(" + quatXYZW[0] + "," + quatXYZW[1]+ "," + quatXYZW[2] + "," +quatXYZW[3] + ") " );
        }

        public void setFirstMs(double firstMs) {
            this.firstMs = firstMs;
        }
        public void setQuatXYZW(double[] quatXYZW) {
            this.quatXYZW = quatXYZW;
        }
        public void setSecondMs(double secondMs) {
            this.secondMs = secondMs;
        }

    }

    protected AlgoOneTake(long pointer) {
        super(pointer, "AlgoOneTake");
    }

    /**
     * handler and algoOneTakeCallback must be non-null before any event arrives, since every relay
     * method uses them without checks.
     */
    public AlgoOneTake(OneTakeClip oneTakeClip,AlgoOneTakeCallback algoOneTakeCallback, Handler handler) {
        this(createNativeWrap(oneTakeClip));
        setRequireFreeManually();

        mAlgoOneTakeCallback = algoOneTakeCallback;
        mHandler = handler;
    }

    private static native long createNativeWrap(OneTakeClip clip);

    private native void nativePrepare(boolean auxiliary,boolean renderMonsterResult,int cameraPosition);

    private native void nativeStart();



    private native void nativeEnableDebug(String path);

    private native void nativeRelease();

    private void onFinishResult(final OneTakeResult[] oneTakeResults) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Passes AlgoOneTake.this so a shared callback can tell which instance reported.
                mAlgoOneTakeCallback.onFinishResult(AlgoOneTake.this,oneTakeResults);
            }
        });
    }

    private RenderModel onGetFirstClipRenderInfo() {
        ClipRenderInfo info = mAlgoOneTakeCallback.onGetFirstClipRenderInfo();
        // The callback's ClipRenderInfo is converted with a null second argument; no Handler is
        // used here, so the callback runs on whatever thread calls this method.
        return RenderModelUtil.createRootRenderModel(info, null);
    }

    private RenderModel onGetSecClipRenderInfo() {
        ClipRenderInfo info = mAlgoOneTakeCallback.onGetSecClipRenderInfo();
        return RenderModelUtil.createRootRenderModel(info, null);
    }

    /**
     * The arguments reach AlgoOneTakeCallback.onNotify unchanged and in the same order.
     */
    private void onNotify(final int notifyType, final int value, final int extra, final String domain, final String desc) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAlgoOneTakeCallback.onNotify(AlgoOneTake.this,notifyType,value,extra,domain,desc);
            }
        });
    }

    private void onProgress(final double progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAlgoOneTakeCallback.onProgress(AlgoOneTake.this,progress);
            }
        });
    }

    public void enableDebug(String dumpPath){
        nativeEnableDebug(dumpPath);
    }

    @Override
    protected void finalize() throws Throwable {
        // Throws when release() was never called; when it was, the release() below only logs and
        // returns, because mReleased is already true.
        if(!mReleased){
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        this.release();
        super.finalize();
    }

    public void prepare(boolean auxiliary,boolean renderMonsterResult,int cameraPosition){
        nativePrepare(auxiliary,renderMonsterResult,cameraPosition);
    }


    public void release(){
        Log.i(TAG, getName() + " release");
        if(mReleased){
            return;
        }
        // The flag is set before the native release, so even if nativeRelease or free() throws,
        // later calls will not repeat them.
        mReleased = true;
        nativeRelease();
        free();
    }

    public void start(){
        nativeStart();
    }

    public interface AlgoOneTakeCallback {
        void onProgress(AlgoOneTake algoOneTake, double percent);
        void onNotify(AlgoOneTake algoOneTake, int notifyType, int value, int extra, String domain, String desc);
        void onFinishResult(AlgoOneTake algoOneTake, OneTakeResult[] result);
        ClipRenderInfo onGetFirstClipRenderInfo();
        ClipRenderInfo onGetSecClipRenderInfo();
    }

}
