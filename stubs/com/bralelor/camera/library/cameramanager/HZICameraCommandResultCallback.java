// Stand-in for the HZ camera library's result callback interfaces.
package com.bralelor.camera.library.cameramanager;

public interface HZICameraCommandResultCallback {
    interface IFailureCallback {
        void onFailed(HZCameraEvent event, int errorCode);

        /** A command that got no answer in time: failure 2004, as the event handlers report it. */
        default void onTimeout(HZCameraEvent event) {
            onFailed(event, 2004);
        }
    }

    interface ISuccessCallback {
        void onSucceed(HZCameraEvent event);
    }
}
