// Stand-in for the native media engine's WatermarkRectCalculator (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.watermark;

public class WatermarkRectCalculator {
    public float[] calculate(int p0, int p1, int p2, int p3) { return null; }
}
