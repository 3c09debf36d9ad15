package com.f101.vrlite;

import android.app.Application;

/** The app's Application class, named in the manifest. */
public class VrLiteApplication extends Application {
}
