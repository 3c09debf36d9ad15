// Stand-in for the native media engine's PlaybackController (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class PlaybackController {
    public void setProgress(double p0, boolean p1) {}
}
