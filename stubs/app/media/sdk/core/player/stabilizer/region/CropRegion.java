// Stand-in for the native media engine's CropRegion (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.sdk.core.player.stabilizer.region;

public class CropRegion {
    public int cropHeightRatio;
    public int cropWidthRatio;
    public int cropXRatio;
    public int cropYRatio;
    public double end;
    public double start;
}
