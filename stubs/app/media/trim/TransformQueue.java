// Stand-in for the native media engine's TransformQueue (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class TransformQueue {
    public void clear() {}
    public void flush() {}
    public void push(app.preview.session.api.RatioConfig p0) {}
    public void push(com.melsatra.graphicpath.render.base.BaseCameraController p0) {}
}
