// Stand-in for the native media engine's SpeedSection (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.player.speed;

public class SpeedSection {
    public double endTime;
    public double exportTimescale;
    public double motionBlur;
    public double speed;
    public double startTime;
    public Object copy() { return null; }
    public boolean isFreeze() { return false; }
    public void recalculate() {}
}
