// Stand-in for the native media engine's AlgorithmEffectHandler (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer;

public class AlgorithmEffectHandler {
    public static void release(Object p0) {}
}
