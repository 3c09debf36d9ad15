// Stand-in for the native media engine's ResolveGyroOptions (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.render.gyro;

public class ResolveGyroOptions {
    public void setLoad(boolean p0) {}
    public void setPreferredStabType(int p0) {}
    public void setSingleGyroStabilizerMode(boolean p0) {}
}
