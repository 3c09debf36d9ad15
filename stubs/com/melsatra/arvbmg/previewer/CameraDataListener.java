// Stand-in for the native media engine's CameraDataListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class CameraDataListener {
    public BMGCameraPreviewerSessionRender session;
}
