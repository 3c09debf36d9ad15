/*
 * Contract for a camera check that is started with a callback and can be paused with waitCheck and
 * resumed with continueCheck.
 */
package com.melsatra.insta360.basecamera.camera.check;

import app.camera.check.CheckCallback;

import com.melsatra.insta360.basecamera.camera.BaseCamera;

public interface ICameraCheck {

    void startCheck(BaseCamera camera, CheckCallback callback);

    boolean isWaiting();

    void waitCheck();

    void continueCheck();


}
