// Stand-in for the native media engine's StartLiveTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class StartLiveTask {
    public com.melsatra.arvbmg.previewer.StartLiveTask.Outer outer;
    public com.melsatra.onestream.OneStreamPipeline.RecordParam recordParam;
    public static class Outer {
        public com.melsatra.arvbmg.previewer.StartLiveTask.Outer.Session session;
        public static class Session {
            public void startLiveRender(com.melsatra.onestream.OneStreamPipeline.RecordParam p0) {}
        }
    }
}
