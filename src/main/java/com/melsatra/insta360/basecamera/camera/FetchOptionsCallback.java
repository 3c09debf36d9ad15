/*
 * Handles the result of one fetch step. It either finishes the options step directly or, when the
 * controller supports sensor sync, starts a per-sensor sync through SensorOptionsCallback, which
 * sets the same done flag when it finishes. The listener gets success only once all four shared
 * flags are true.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

public class FetchOptionsCallback implements BaseCameraController.FetchStepCallback {

    public final BaseCameraController mOwner;
    /**
     * One-element arrays act as mutable flags shared by reference with the sibling step callbacks,
     * so a flag set in one callback is seen by all of them.
     */
    public final boolean[] mOptionsDone;
    public final boolean[] mSingleDone;
    public final boolean[] mPhotoDone;
    public final boolean[] mSensorDone;
    public final BaseCameraController.IFetchOptionsListener mListener;
    public final boolean[] mErrorFired;

    public FetchOptionsCallback(BaseCameraController owner,
                                boolean[] optionsDone, boolean[] singleDone,
                                boolean[] photoDone, boolean[] sensorDone,
                                BaseCameraController.IFetchOptionsListener listener,
                                boolean[] errorFired) {
        mOwner = owner;
        mOptionsDone = optionsDone;
        mSingleDone = singleDone;
        mPhotoDone = photoDone;
        mSensorDone = sensorDone;
        mListener = listener;
        mErrorFired = errorFired;
    }

    @Override
    public void onFetchStep(int errorCode, int step) {
        if (errorCode == 0) {
            if (mOwner.supportsSensorSync()) {
                // 逐个同步每个传感器的选项
                final int type = mOwner.syncType;
                // The index is held in an array so that SensorOptionsCallback can advance the same
                // counter as each sensor completes.
                final int[] sensorIdx = { 0 };
                List<String> keys = mOwner.sensorInfo.getSensorNames();
                int[] sensors = keys.isEmpty() ? new int[0] : mOwner.sensorInfo.getSensorIds();

                BaseCameraController.MultiPhotoOptionsCallback sensorCb
                        = new SensorOptionsCallback(this, sensorIdx, sensors, type, keys);

                if (sensors.length > 0 && !keys.isEmpty()) {
                    mOwner.syncSingleSensorOptions(sensors[sensorIdx[0]], type, keys, sensorCb);
                }
                else {
                    // With no sensors or no names, the callback runs at once with empty options.
                    // It moves the index from 0 to 1, which is not below length 0, so it marks the
                    // options step done and runs the all-done check.
                    sensorCb.onOptionsResult(0, new MultiPhotoOptions());
                }
            }
            else {
                mOptionsDone[0] = true;
                // 所有步骤完成后回调
                if (mSingleDone[0] && mPhotoDone[0] && mSensorDone[0] && mOptionsDone[0]) {
                    if (mListener != null) {
                        mListener.onFetchOptionsResult(0);
                    }
                }
            }
        }
        else {
            // Only the first failing step reaches the listener, and later errors from any callback
            // sharing this flag are dropped.
            if (!mErrorFired[0]) {
                mErrorFired[0] = true;
                if (mListener != null) {
                    mListener.onFetchOptionsResult(errorCode);
                }
            }
        }
    }
}
