// Stand-in for the native media engine's BMGPreviewerSourceBuilder (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGPreviewerSourceBuilder {
    public static com.melsatra.arvbmg.previewer.BMGPreviewerSource buildPreviwerSouce(com.melsatra.arvbmg.previewer.BMGSourceClip[] p0, Object p1, Object p2, Object p3) {
        BMGPreviewerSource source = new BMGPreviewerSource();
        source.clips = p0;
        return source;
    }
}
