// Stand-in for the native media engine's ProjectParamsImpl (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer.params;

public class ProjectParamsImpl {
    public app.media.base.core.player.stabilizer.params.ProjectParamsImpl.ClipParams clipParams;
    public static class ClipParams {
        public int size() { return 0; }
    }
}
