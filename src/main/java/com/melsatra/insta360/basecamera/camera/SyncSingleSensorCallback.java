/*
 * Copies selected per-sensor fields from a multi-photo options response into the cached
 * modeOptions entry for one sensor id, then hands control to mNext. The entry is created first if
 * it is missing, so it exists afterwards even when the request failed. Only the four recognised
 * keys are copied, and any other key is ignored.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.Iterator;
import java.util.List;

public class SyncSingleSensorCallback implements BaseCameraController.MultiPhotoOptionsCallback {

    public final BaseCameraController mOwner;
    public final int mSensorId;
    public final List mKeys;
    public final BaseCameraController.MultiPhotoOptionsCallback mNext;

    public SyncSingleSensorCallback(BaseCameraController owner, int sensorId,
                                    List keys,
                                    BaseCameraController.MultiPhotoOptionsCallback next) {
        mOwner = owner;
        mSensorId = sensorId;
        mKeys = keys;
        mNext = next;
    }

    @Override
    public void onOptionsResult(int errorCode, MultiPhotoOptions options) {
        // modeOptions is used without a null check, so the general options sync must have bound it
        // before any single-sensor sync runs.
        if (mOwner.modeOptions.getMultiPhotoOptions(mSensorId) == null) {
            mOwner.modeOptions.multiPhotoOptions.put(mSensorId,
                    new MultiPhotoOptions());
        }
        BaseCameraController.logger.sd("syncSingleSensorOptions, errorCode: " + errorCode);
        if (errorCode == 0) {
            Iterator iterator = mKeys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                // The lookup happens on each pass and returns the object ensured above, so every
                // key writes into the same per-sensor options.
                MultiPhotoOptions mpo = mOwner.modeOptions.getMultiPhotoOptions(mSensorId);
                switch (key) {
                    case "resolution":
                        mpo.setResolution(options.getResolution());
                        break;
                    case "photography_flowstate":
                        mpo.enableFlowState(options.getFlowState());
                        break;
                    case "dimension_type":
                        mpo.setDimensionType(options.getDimensionType());
                        break;
                    case "vision_type":
                        mpo.setVisionType(options.getVisionType());
                        break;
                }
            }
        }
        // The chain continues after every result, and the options received here are forwarded to
        // mNext.
        if (mNext != null) {
            mNext.onOptionsResult(0, options);
        }
    }
}
