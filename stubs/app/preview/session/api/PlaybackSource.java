// Stand-in for the native media engine's PlaybackSource (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.preview.session.api;

public class PlaybackSource {
    public boolean containsRecordCallbackListData() { return false; }
    public boolean containsRecordListData() { return false; }
    public Object getConstraint() { return null; }
    public Object getEmPlaylist() { return null; }
    public Object getRecordCallbackList() { return null; }
    public Object getRecordConverter() { return null; }
    public Object getRecordList() { return null; }
    public Object getScreenRatio() { return null; }
    public Object getSpeedFactor() { return null; }
    public Object getStabilizerWrapper() { return null; }
    public Object getTrimEnd() { return null; }
    public double getTrimStart() { return 0; }
    public boolean isAutoFovOn() { return false; }
    public void setConstraint(com.melsatra.insta360.basemedia.model.viewconstraint.Constraint p0) {}
}
