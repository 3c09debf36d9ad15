// Stand-in for the native media engine's MultiViewClip (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.stabilizer.multiview;

public class MultiViewClip {
    public int endTime;
    public Object previewCallbackList;
    public Object previewList;
    public Object recordCallbackList;
    public Object recordList;
    public double startTime;
}
