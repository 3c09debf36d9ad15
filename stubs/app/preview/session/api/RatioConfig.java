// Stand-in for the native media engine's RatioConfig (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.preview.session.api;

public class RatioConfig {
    public void setConstraintRatio(int[] p0) {}
    public void setScreenRatio(int[] p0) {}
}
