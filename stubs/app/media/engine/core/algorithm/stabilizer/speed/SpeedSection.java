// Stand-in for the native media engine's SpeedSection (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.engine.core.algorithm.stabilizer.speed;

public class SpeedSection {
    public Object speed;
}
