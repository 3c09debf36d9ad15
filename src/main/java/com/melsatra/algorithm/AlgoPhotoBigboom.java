/*
 * Wraps a native photo analysis object. init() passes the model and cache paths from a
 * PhotoBigboomParam; getResult() takes a source image path and getRemoveFaceResult() takes none,
 * and both take a caller-supplied PhotoBigboomResult and return the native int status. The result
 * carries PhotoInfo entries, each with a render type, a photo mode, xFov and a quaternion.
 * onGetSphereRenderModel and onGetPlaneStitchRenderModel ask the PhotoBigboomCallback for a
 * ClipRenderInfo and wrap it as a root RenderModel on the calling thread. release() must run
 * before finalization.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class AlgoPhotoBigboom extends BMGNativeObjectRef {

    private final static String TAG = "AlgoPhotoBigboom";

    static {
        // Class initialization loads the libraries before the native constructor or any other
        // native method runs.
        ARVBMGLibsLoader.load();
    }

    /**
     * Set only at the end of release(), after the native release and free() have returned.
     */
    protected boolean mReleased;

    private PhotoBigboomCallback mPhotoBigboomCallback;

    public static final class PhotoBigboomErrorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR_INIT = -1;
    }

    public static final class PhotoInfo {
        private int renderType;  // one of RenderType
        private int photoMode;  //0=自拍模式, 1=小合影, 2=大合影,3. 无特殊类型
        private float xFov;
        private float quat[]; //quatXYZW

        /**
         * Getters return the stored fields directly; getQuat hands back the same array, not a
         * copy.
         */
        public int getPhotoMode() {
            return photoMode;
        }

        public float[] getQuat() {
            return quat;
        }

        public int getRenderType() {
            return renderType;
        }

        public float getxFov() {
            return xFov;
        }

        public void printInfo(){
            // Indexes quat[0] to quat[3], so quat must be set and hold at least four values.
            Log.i(TAG," renderType " + renderType +" photoMode "+ photoMode + " xFov " + xFov + " quat " + "(" + quat[0] + "," + quat[1]+ "," + quat[2] + "," +quat[3] + ")" );
        }

        public void setPhotoMode(int photoMode) {
            this.photoMode = photoMode;
        }

        public void setQuat(float[] quat) {
            this.quat = quat;
        }

        public void setRenderType(int renderType) {
            this.renderType = renderType;
        }

        public void setxFov(float xFov) {
            this.xFov = xFov;
        }

        /**
         *        0=自拍模式
         *        1=小合影
         *        2=大合影
         *        3. 无特殊类型
         */
        public static final class PhotoMode{
            public static final int SELFIE = 0;
            public static final int SMALLGROUPPHOTO = 1;
            public static final int LARGEGROUPPHOTO = 2;
            public static final int NOSPECIAL = 3;
        }


        public static final class RenderType {
            public static final int ASTEROID = 0;
            public static final int PEOPLEWIDEVIEW = 1;
            public static final int PEOPLEREVERSEWIDEVIEW = 2;
            public static final int PEOPLEULTRAWIDEVIEW = 3;
            public static final int SALIENCYULTRAWIDEVIEW = 4;
            public static final int NODETECTULTRAWIDEVIEW = 5;
        }

    }

    public static final class PhotoBigboomParam {
        public String faceModel;
        public String personModel;
        public String saliencyModel;
        public String autoViewModel;
        public String asteroidModel;
        public String cachePath;
        public boolean debug;
    }

    public static final class PhotoBigboomResult {
        /**
         * Null until setPhotoInfos is called.
         */
        private PhotoInfo mPhotoInfos[];

        public PhotoInfo[] getPhotoInfos() {
            return mPhotoInfos;
        }

        public void setPhotoInfos(PhotoInfo[] mPhotoInfos) {
            this.mPhotoInfos = mPhotoInfos;
        }
    }

    protected AlgoPhotoBigboom(long pointer) {
        super(pointer, "AlgoPhotoBigboom");
    }

    /**
     * The callback is stored without a null check, and both render-model hooks dereference it.
     */
    public AlgoPhotoBigboom(PhotoBigboomCallback photoBigboomCallback) {
        this(createNativeWrap());
        setRequireFreeManually();

        mPhotoBigboomCallback = photoBigboomCallback;
    }

    private static native long createNativeWrap();

    private native int nativeGetRemoveFaceResult(AlgoPhotoBigboom.PhotoBigboomResult result);

    private native int nativeGetResult(String srcPath, AlgoPhotoBigboom.PhotoBigboomResult result);

    private native int nativeInit(String faceModel, String personModel, String saliencyModel, String autoViewModel, String asteroidModel, String cachePath, boolean debug);

    private native void nativeCancel();

    private native void nativeRelease();

    private RenderModel onGetSphereRenderModel() {
        ClipRenderInfo info = mPhotoBigboomCallback.onGetSphereRenderModel();
        // Passes the callback's ClipRenderInfo as is, with a null second argument, to
        // createRootRenderModel.
        return RenderModelUtil.createRootRenderModel(info, null);
    }

    private RenderModel onGetPlaneStitchRenderModel() {
        ClipRenderInfo info = mPhotoBigboomCallback.onGetPlaneStitchRenderModel();
        return RenderModelUtil.createRootRenderModel(info, null);
    }

    public void cancel(){
        nativeCancel();
    }

    @Override
    protected void finalize() throws Throwable {
        // Throws unless release() already ran; in that case the release() below logs and returns
        // at once.
        if(!mReleased){
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        this.release();
        super.finalize();
    }

    public int getRemoveFaceResult(AlgoPhotoBigboom.PhotoBigboomResult result) {
        return nativeGetRemoveFaceResult(result);
    }

    public int getResult(String srcPath, AlgoPhotoBigboom.PhotoBigboomResult result) {
        return nativeGetResult(srcPath, result);
    }

    public int init(PhotoBigboomParam param) {
        // param must be non-null; its seven fields are passed by position, so their order must
        // follow nativeInit's parameter list.
        return nativeInit(param.faceModel, param.personModel, param.saliencyModel, param.autoViewModel, param.asteroidModel, param.cachePath, param.debug);
    }

    public void release(){
        Log.i(TAG, getName() + " release");
        if(mReleased){
            return;
        }
        // The flag is set only after nativeRelease and free() both return, so if either throws, a
        // later release() will try them again.
        nativeRelease();
        free();
        mReleased = true;
    }

    public interface PhotoBigboomCallback {
        ClipRenderInfo onGetSphereRenderModel();
        ClipRenderInfo onGetPlaneStitchRenderModel();
    }
}
