/*
 * Fetches timelapse options for an array of ids one at a time, reusing itself as the callback for
 * each request. Each success advances the shared index and requests the next id. After the last id
 * it sets fetchedFlag and reports 0 only if the mode, settings and state flags are also set. A
 * failure reports its code only if no failure was reported before, guarded by the shared
 * resultReported flag.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

public class TimelapseOptionsCallback implements BaseCameraController.TimelapseResultCallback {
    public final int[] index;
    public final int[] ids;
    public final boolean[] fetchedFlag;
    public final boolean[] modeReady;
    public final boolean[] settingsReady;
    public final boolean[] stateReady;
    public final BaseCameraController.IFetchOptionsListener listener;
    public final boolean[] resultReported;
    public final BaseCameraController controller;

    public TimelapseOptionsCallback(BaseCameraController controller,
                                    int[] index,
                                    int[] ids,
                                    boolean[] fetchedFlag,
                                    boolean[] modeReady,
                                    boolean[] settingsReady,
                                    boolean[] stateReady,
                                    BaseCameraController.IFetchOptionsListener listener,
                                    boolean[] resultReported) {
        this.controller = controller;
        this.index = index;
        this.ids = ids;
        this.fetchedFlag = fetchedFlag;
        this.modeReady = modeReady;
        this.settingsReady = settingsReady;
        this.stateReady = stateReady;
        this.listener = listener;
        this.resultReported = resultReported;
    }

    @Override
    public void onTimelapseOptionsFetched(int result, TimelapseOptionsInfo info) {
        if (result == 0) {
            // Fetch the next id in turn; once all are done, report if every group is ready
            ++index[0];
            // For example, with three ids and index starting at 0: the first success moves index
            // to 1 and fetches ids[1], and the third success moves it to 3, which ends the chain.
            if (index[0] < ids.length) {
                controller.fetchTimelapseOptions(ids[index[0]], this);
            } else {
                fetchedFlag[0] = true;
                if (modeReady[0] && settingsReady[0] && fetchedFlag[0] && stateReady[0] && null != listener) {
                    listener.onFetchOptionsResult(0);
                }
            }
        } else if (!resultReported[0]) {
            resultReported[0] = true;
            if (null != listener) {
                listener.onFetchOptionsResult(result);
            }
        }

    }

}
