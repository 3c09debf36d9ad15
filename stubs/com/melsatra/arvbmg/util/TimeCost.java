// Stand-in for the native media engine's TimeCost (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class TimeCost {
    public void cost() {}
    public static com.melsatra.arvbmg.util.TimeCost newInstance(String p0) { return new TimeCost(); }
}
