// Stand-in for the native media engine's TrimController (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer.trim;

public class TrimController {
    public app.media.base.core.player.stabilizer.trim.TrimController.Pose pose;
    public void adjustPosition(Object p0) {}
    public static class Pose {
        public Object getPitch() { return null; }
    }
}
