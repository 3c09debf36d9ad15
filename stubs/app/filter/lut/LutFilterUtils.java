// Stand-in for the native media engine's LutFilterUtils (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.lut;

public class LutFilterUtils {
    public static void prepare() {}
}
