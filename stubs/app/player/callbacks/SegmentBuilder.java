// Stand-in for the native media engine's SegmentBuilder (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.player.callbacks;

public class SegmentBuilder {
    public static Object build(Object p0, Object p1, Object p2, double p3, int[] p4, com.melsatra.insta360.basemedia.model.viewconstraint.Constraint p5, Object p6, Object p7, Object p8, Object p9) { return null; }
    public static Object buildSegments(Object p0, double p1, Object p2, Object p3, Object p4, Object p5, Object p6, app.player.callbacks.SegmentBuilder.SegmentParams p7) { return null; }
    public static class SegmentParams {
        public app.stabilizer.multiview.state.KeyPoint resolveAt(double p0, app.stabilizer.multiview.state.KeyPoint p1) { return null; }
        public Object stabilize(double p0, app.media.model.view.KeyPoint p1) { return null; }
    }
}
