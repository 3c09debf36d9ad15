/*
 * An Animation of the AUTO_FIND type whose work is done natively. A JSON path, a vertical field of
 * view and a list of ModelState quaternions are passed in, process runs the native step, and
 * getDuration and getModelState read results back, the latter through the inherited
 * nativeGetModelState with false.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.algorithm.AlgoPhotoBigboom;
import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.common.TimePosition;

import java.util.ArrayList;
import java.util.List;

public class AutoFindAnimation extends Animation {

    private native int nativeSetJsonPath(String jsonJsonPath);

    private native void nativeSetyFov(boolean useCustom, double yfov);

    private native double nativeGetDuration();

    private native boolean nativeSetQuats(List<ModelState> quats);

    private native void nativeProcess();

    private static final int mType = AnimationFactory.AnimationType.AUTO_FIND.getType();

    public AutoFindAnimation() {
        super(mType, AnimationFactory.AnimationType.AUTO_FIND.getName());
    }

    public void setJsonPath(String jsonPath) {
        nativeSetJsonPath(jsonPath);
    }

    public void setYfov(boolean useCustom, double fov) {
        nativeSetyFov(useCustom, fov);
    }

    /**
     * Builds one ModelState per photo info, copying the first four entries of its quaternion into
     * a fresh four-element array; a null result or a quaternion shorter than four entries throws.
     */
    public boolean setBigboomResult(AlgoPhotoBigboom.PhotoBigboomResult result) {
        AlgoPhotoBigboom.PhotoInfo[] infos = result.getPhotoInfos();
        List<ModelState> quats = new ArrayList<>();
        for (int i = 0; i < infos.length; i++) {
            ModelState modelState = new ModelState();

            modelState.quat = new double[4];
            modelState.quat[0] = infos[i].getQuat()[0];
            modelState.quat[1] = infos[i].getQuat()[1];
            modelState.quat[2] = infos[i].getQuat()[2];
            modelState.quat[3] = infos[i].getQuat()[3];

            quats.add(modelState);
        }

        // The boolean from setQuats is discarded, so this method returns true whenever the loop
        // completes.
        setQuats(quats);
        return true;
    }

    public boolean setQuats(List<ModelState> quats) {
        return nativeSetQuats(quats);
    }

    public double getDuration() {
        return nativeGetDuration();
    }

    public void process() {
        nativeProcess();
    }

    @Override
    public ModelState getModelState(TimePosition timePosition) {
        return nativeGetModelState(timePosition, false);
    }
}
