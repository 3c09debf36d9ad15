// Stand-in for the native media engine's StabilizedViewState (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.model.view;

public class StabilizedViewState {
    public StabilizedViewState() {}
    public StabilizedViewState(Object p0) {}
}
