// Stand-in for the native media engine's PreviewerUtil (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.util;

public class PreviewerUtil {
    public static Object getPreviewerSource(com.melsatra.arvbmg.previewer.BMGPreviewerSource p0) { return null; }
}
