/*
 * Drives the per-sensor options sync started by FetchOptionsCallback, reusing that callback's
 * owner, listener and shared flags. Each success moves on to the next sensor id, and after the
 * last one the options step is marked done and the four-flag completion check runs.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

public class SensorOptionsCallback implements BaseCameraController.MultiPhotoOptionsCallback {

    public final FetchOptionsCallback mFetchCb;
    public final int[] mSensorIndex;
    public final int[] mSensorIds;
    public final int mMode;
    public final List mSensorNames;

    public SensorOptionsCallback(FetchOptionsCallback fetchCb, int[] sensorIndex,
                                 int[] sensorIds, int mode, List sensorNames) {
        mFetchCb = fetchCb;
        mSensorIndex = sensorIndex;
        mSensorIds = sensorIds;
        mMode = mode;
        mSensorNames = sensorNames;
    }

    @Override
    public void onOptionsResult(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0) {
            // The index is incremented before the bound check, so an empty id array finishes on
            // the first call: 0 becomes 1, which is not below 0.
            mSensorIndex[0]++;
            if (mSensorIndex[0] < mSensorIds.length) {
                mFetchCb.mOwner.syncSingleSensorOptions(mSensorIds[mSensorIndex[0]],
                        mMode, mSensorNames, this);
            }
            else {
                mFetchCb.mOptionsDone[0] = true;
                if (mFetchCb.mSingleDone[0] && mFetchCb.mPhotoDone[0] && mFetchCb.mSensorDone[0]
                        && mFetchCb.mOptionsDone[0]) {
                    if (mFetchCb.mListener != null) {
                        mFetchCb.mListener.onFetchOptionsResult(0);
                    }
                }
            }
        }
        else {
            // A failure stops the chain, and the listener hears only the first error among all
            // steps sharing mErrorFired.
            if (!mFetchCb.mErrorFired[0]) {
                mFetchCb.mErrorFired[0] = true;
                if (mFetchCb.mListener != null) {
                    mFetchCb.mListener.onFetchOptionsResult(errorCode);
                }
            }
        }
    }
}
