// Stand-in for the native media engine's BgmClipInfo (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.bgm;

public class BgmClipInfo {
    public Object clipEnd;
    public Object clipStart;
    public Object position;
    public Object source;
    public Object volume;
}
