// Stand-in for the native media engine's SubStreamSeekTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.video;

public class SubStreamSeekTask {
    public SubStreamSeekTask() {}
    public SubStreamSeekTask(Object p0) {}
}
