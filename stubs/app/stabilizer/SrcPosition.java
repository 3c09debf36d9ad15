// Stand-in for the native media engine's SrcPosition (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer;

public class SrcPosition {
    public Object clipIndex;
    public Object clipSrcProgressTimeMs;
    public Object clipSrcTimeMs;
}
