// Stand-in for the native media engine's MediaSrcPosition (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer.params;

public class MediaSrcPosition {
    public Object clipIndex;
    public Object srcTime;
}
