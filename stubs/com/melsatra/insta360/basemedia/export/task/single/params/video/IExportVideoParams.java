// Stand-in for the native media engine's IExportVideoParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export.task.single.params.video;

public class IExportVideoParams {
    public boolean isStarrySkyEnabled() { return false; }
}
