// Stand-in for the native media engine's effect context helper (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.base.core.player.stabilizer;

public class EffectContextUtils {
    public static void release(Object p0) {}
}
