// Stand-in for the native media engine's RenderRect (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class RenderRect {
    public Object contentInMaxX;
    public Object contentInMaxY;
    public Object contentInMinX;
    public Object contentInMinY;
    public Object contentOutMaxX;
    public Object contentOutMaxY;
    public Object contentOutMinX;
    public Object contentOutMinY;
    public Object renderHeight;
    public Object renderWidth;
}
