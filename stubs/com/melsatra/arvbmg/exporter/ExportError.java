// Stand-in for the native media engine's ExportError (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.exporter;

public class ExportError {
    public Object getDesc() { return null; }
    public Object getDomain() { return null; }
    public Object getErrorCode() { return null; }
}
