// Stand-in for the camera SDK's entry point.
package com.melsatra.sdkcamera;

import android.app.Application;

public final class InstaCameraSDK {
    private static volatile Application application;

    private InstaCameraSDK() {
    }

    public static void init(Application app) {
        application = app;
        com.melsatra.insta360.basecamera.CameraModule.init(app);
    }

    public static Application getApplication() {
        return application;
    }
}
