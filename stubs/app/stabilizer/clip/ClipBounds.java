// Stand-in for the native media engine's ClipBounds (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer.clip;

public class ClipBounds {
    public double getEnd() { return 0; }
    public double getStart() { return 0; }
}
