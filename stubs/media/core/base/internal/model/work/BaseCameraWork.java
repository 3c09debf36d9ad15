// Stand-in for the native media engine's BaseCameraWork (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package media.core.base.internal.model.work;

public class BaseCameraWork {
    public BaseCameraWork() {}
    public BaseCameraWork(String p0, String[] p1) {}
    public BaseCameraWork(String p0, String[] p1, long p2) {}
    public BaseCameraWork(String p0, String[] p1, com.melsatra.graphicpath.render.source.Asset p2) {}
    public BaseCameraWork(String p0, String[] p1, com.melsatra.graphicpath.render.source.Asset[] p2) {}
}
