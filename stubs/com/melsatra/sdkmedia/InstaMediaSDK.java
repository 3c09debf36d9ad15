// Stand-in for the media SDK's entry point.
package com.melsatra.sdkmedia;

import android.app.Application;

public final class InstaMediaSDK {
    private static volatile Application application;

    private InstaMediaSDK() {
    }

    public static void init(Application app) {
        application = app;
        com.melsatra.insta360.basemedia.MediaModule.init(app);
    }
}
