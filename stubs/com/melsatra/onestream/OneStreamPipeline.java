// Stand-in for the native media engine's OneStreamPipeline (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.onestream;

public class OneStreamPipeline {
    public static class RecordParam {
        public boolean hasAudio;
        public Object mPreviewToLive;
    }
}
