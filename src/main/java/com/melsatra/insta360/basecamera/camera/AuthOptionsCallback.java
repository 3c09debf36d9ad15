/*
 * Handles the result of a camera options fetch using one-element arrays as flags shared with the
 * caller. On success it sets its own flag and reports 0 to the listener only if the mode, settings
 * and state flags are also set. On failure it reports the error code, and the shared
 * resultReported flag allows only one failure report.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.Options;

public class AuthOptionsCallback implements BaseCameraController.OptionsResultCallback {
    /**
     * Each array is a one-element mutable box, so writes made here are visible to every other
     * holder of the same array.
     */
    public final boolean[] fetched;
    public final boolean[] modeReady;
    public final boolean[] settingsReady;
    public final boolean[] stateReady;
    public final BaseCameraController.IFetchOptionsListener listener;
    public final boolean[] resultReported;

    public AuthOptionsCallback(BaseCameraController controller, boolean[] fetched, boolean[] modeReady, boolean[] settingsReady,
                               boolean[] stateReady, BaseCameraController.IFetchOptionsListener listener, boolean[] resultReported) {
        this.fetched = fetched;
        this.modeReady = modeReady;
        this.settingsReady = settingsReady;
        this.stateReady = stateReady;
        this.listener = listener;
        this.resultReported = resultReported;
    }

    @Override
    public void onOptionsFetched(int result, Options options) {
        if (result == 0) {
            fetched[0] = true;
            // If any of the other flags is still false, this success is recorded but nothing is
            // reported from here.
            if (fetched[0] && modeReady[0] && settingsReady[0] && stateReady[0] && null != listener) {
                listener.onFetchOptionsResult(0);
            }
        } else if (!resultReported[0]) {
            // Only the first failure is reported to the listener
            resultReported[0] = true;
            if (null != listener) {
                listener.onFetchOptionsResult(result);
            }
        }

    }
}
