// Stand-in for the media SDK's SpeedSection (a plain model the first commit lacks): source time
// startTime..endTime (ms) played at speed; a freeze section holds one frame for its length.
// Sections order by start time.
package app.player.speed;

public class SpeedSection implements Cloneable, Comparable<SpeedSection> {
    public double startTime;
    public double endTime;
    public double speed = 1.0;
    public boolean freeze;
    public boolean motionBlur;
    public Integer exportTimescale;
    /** The section's length once played: (endTime - startTime) / speed, or its length when frozen. */
    public double playDuration;

    public SpeedSection copy() throws CloneNotSupportedException {
        return (SpeedSection) clone();
    }

    public boolean isFreeze() {
        return freeze;
    }

    /** Brings playDuration in line after startTime, endTime or speed changed. */
    public void recalculate() {
        playDuration = freeze ? endTime - startTime : (endTime - startTime) / speed;
    }

    @Override
    public int compareTo(SpeedSection other) {
        return Double.compare(startTime, other.startTime);
    }
}
