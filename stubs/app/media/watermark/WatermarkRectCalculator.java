// Stand-in for the native media engine's WatermarkRectCalculator (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run. The watermark keeps its
// image's size, scaled down to fit the source when larger, with no offset.
package app.media.watermark;

public class WatermarkRectCalculator {
    /** {width, height, offsetX, offsetY} of the watermark on a source of the given size. */
    public float[] calculate(int sourceWidth, int sourceHeight, int imageWidth, int imageHeight) {
        float scale = Math.min(1f, Math.min(sourceWidth / (float) imageWidth, sourceHeight / (float) imageHeight));
        return new float[]{imageWidth * scale, imageHeight * scale, 0, 0};
    }
}
