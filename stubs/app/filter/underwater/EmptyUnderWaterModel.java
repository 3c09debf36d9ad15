// Stand-in for the native media engine's EmptyUnderWaterModel (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.underwater;

public class EmptyUnderWaterModel {
    public static Object get() { return null; }
}
