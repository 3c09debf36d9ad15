// Stand-in for the native media engine's LutFilter (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.filter.lut;

public class LutFilter {
}
