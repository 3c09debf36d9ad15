/*
 * Walks the sensor list one request at a time. Each successful photo-options result advances the
 * shared index and requests the next sensor with this same callback. The result for the last
 * sensor sets the sensor-done flag and reports success if the other three steps are also done. An
 * error stops the walk and reaches the listener only once, through the flag array shared with the
 * other step callbacks.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.PhotoOptions;

import java.util.List;

public class SensorFetchCallback implements BaseCameraController.PhotoOptionsCallback {

    public final BaseCameraController mOwner;
    public final int[] mIndexHolder;
    public final int[] mSensorIds;
    public final List mSensorNames;
    public final boolean[] mOptionsDone;
    public final boolean[] mSingleDone;
    public final boolean[] mPhotoDone;
    public final boolean[] mSensorDone;
    public final BaseCameraController.IFetchOptionsListener mListener;
    public final boolean[] mErrorFired;

    public SensorFetchCallback(BaseCameraController owner, int[] indexHolder,
                               int[] sensorIds, List sensorNames,
                               boolean[] optionsDone, boolean[] singleDone,
                               boolean[] photoDone, boolean[] sensorDone,
                               BaseCameraController.IFetchOptionsListener listener,
                               boolean[] errorFired) {
        mOwner = owner;
        mIndexHolder = indexHolder;
        mSensorIds = sensorIds;
        mSensorNames = sensorNames;
        mOptionsDone = optionsDone;
        mSingleDone = singleDone;
        mPhotoDone = photoDone;
        mSensorDone = sensorDone;
        mListener = listener;
        mErrorFired = errorFired;
    }

    @Override
    public void onPhotoResult(int errorCode, PhotoOptions options) {
        if (errorCode == 0) {
            // The index is advanced before the bound check. With ids {3, 7}, the first result
            // moves it to 1 and requests sensor 7, and the second moves it to 2, which equals the
            // length, so the walk ends.
            mIndexHolder[0]++;
            if (mIndexHolder[0] < mSensorIds.length) {
                mOwner.requestPhotoOptions(mSensorIds[mIndexHolder[0]], mSensorNames, this);
            }
            else {
                // The last sensor's completion is recorded in mSensorDone, which the all-done
                // check reads together with the other three flags.
                mSensorDone[0] = true;
                // 等待所有步骤完成后回调
                if (mSingleDone[0] && mOptionsDone[0] && mPhotoDone[0] && mSensorDone[0]) {
                    if (mListener != null) {
                        mListener.onFetchOptionsResult(0);
                    }
                }
            }
        }
        else {
            if (!mErrorFired[0]) {
                mErrorFired[0] = true;
                if (mListener != null) {
                    mListener.onFetchOptionsResult(errorCode);
                }
            }
        }
    }
}
