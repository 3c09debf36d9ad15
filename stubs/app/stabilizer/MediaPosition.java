// Stand-in for the native media engine's MediaPosition (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer;

public class MediaPosition {
    public Object mediaTimeMs;
}
