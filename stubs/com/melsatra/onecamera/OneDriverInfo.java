// Stand-in for the camera driver's OneDriverInfo (a device library, not to be had here): the option
// name tables the camera SDK reads by reflection; the stand-in camera declares no option names.
package com.melsatra.onecamera;

public class OneDriverInfo {
    public static class PhotographyOptions {
    }

    public static class MultiVideoOptions {
    }
}
