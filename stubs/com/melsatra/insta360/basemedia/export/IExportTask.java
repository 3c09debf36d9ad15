// Stand-in for the native media engine's IExportTask (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.export;

public class IExportTask {
    public int getEventId() { return 0; }
    public com.melsatra.insta360.basemedia.export.IExportListener getExportListener() { return null; }
    public static class ExportResult {
        public Object error;
        public Object state;
        public ExportResult() {}
        public ExportResult(int p0, int p1, String p2) {}
        public ExportResult(int p0, int p1, Object p2) {}
        public Object getCode() { return null; }
        public Object getMessage() { return null; }
    }
    public static class IL1Iii {
    }
}
