// Stand-in for the native media engine's SequenceSource (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.source;

public class SequenceSource {
    public static interface Listener {
        void onSequenceSourceUpdate(com.melsatra.graphicpath.render.source.SequenceSource p0, com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p1, com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p2);
    }
}
