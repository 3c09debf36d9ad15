// Stand-in for the native media engine's EmptyStyleFilter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.style;

public class EmptyStyleFilter {
    public static Object get() { return null; }
}
