// Stand-in for the native media engine's AdvertiseStartListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.ixreno.core.callback;

public class AdvertiseStartListener {
    public void onFailure(int p0) {}
    public void onSuccess(android.bluetooth.le.AdvertiseSettings p0) {}
}
