// Stand-in for the native media engine's MeituBeautyParams (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.model;

public class MeituBeautyParams {
    public boolean isEnabled() { return false; }
}
