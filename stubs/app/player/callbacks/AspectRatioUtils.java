// Stand-in for the native media engine's AspectRatioUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.player.callbacks;

public class AspectRatioUtils {
    public static Object combineLists(java.util.List p0, java.util.List p1) { return null; }
    /** The clip's constraint ratio. */
    public static int[] getConfigRatio(app.preview.session.api.ClipConfig clip) { return clip.getConstraintRatio(); }
    /** The clip's constraint ratio. */
    public static int[] getDefaultRatio(app.preview.session.api.ClipConfig clip) { return clip.getConstraintRatio(); }
    /** The size as its smallest whole ratio, e.g. {1920, 1080} is {16, 9}. */
    public static int[] getRatio(int[] size) {
        int a = Math.abs(size[0]), b = Math.abs(size[1]);
        while (b != 0) { int t = a % b; a = b; b = t; }
        return a == 0 ? new int[]{size[0], size[1]} : new int[]{size[0] / a, size[1] / a};
    }
    /** The ratio turned a quarter (width and height swapped) when rotated. */
    public static int[] getRotatedRatio(int[] ratio, boolean rotated) {
        return rotated ? new int[]{ratio[1], ratio[0]} : new int[]{ratio[0], ratio[1]};
    }
    public static boolean isDynamicStitchSupported(com.melsatra.insta360.basemedia.model.FileType p0) { return false; }
    public static boolean isRotated(app.media.engine.core.algorithm.stabilizer.preview.session.PreviewSession p0) { return false; }
    public static Object mergeRecords(Object p0, Object p1) { return null; }
    public static double normalizeAngle(Object p0, int p1) { return 0; }
    /** The ratio in its smallest whole terms (null stays null). */
    public static int[] normalizeRatio(int[] ratio) { return ratio == null ? null : getRatio(ratio); }
    /** The preferred ratio when both its parts are positive, else the fallback. */
    public static int[] pickRatio(int[] preferred, int[] fallback) {
        return preferred != null && preferred[0] > 0 && preferred[1] > 0 ? preferred : fallback;
    }
    /** The media size for a view mode: mode 1 is the square crop, other modes keep the size. */
    public static int[] resolveAspectSize(int[] mediaSize, int povMode) {
        if (povMode == 1) {
            int side = Math.min(mediaSize[0], mediaSize[1]);
            return new int[]{side, side};
        }
        return new int[]{mediaSize[0], mediaSize[1]};
    }
    public static Object rotateTransform(com.melsatra.graphicpath.render.engine.Transform p0, int p1, int p2, com.melsatra.insta360.basemedia.model.FileType p3, int[] p4, boolean p5, boolean p6) { return null; }
}
