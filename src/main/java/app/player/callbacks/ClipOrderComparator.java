/*
 * Sorts ClipBounds ascending by start, then by end when starts are equal.
 */
package app.player.callbacks;

import app.stabilizer.clip.ClipBounds;

import java.util.Comparator;

public class ClipOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: any argument that is not a ClipBounds throws ClassCastException here.
        ClipBounds one = (ClipBounds) o1;
        ClipBounds two = (ClipBounds) o2;

        // Only the sign counts; starts 1.5 and 2.0 give -0.5, so -1. A NaN difference falls
        // through to the end check.
        double startComparison = one.getStart() - two.getStart();
        if (startComparison > 0) {
            return 1;
        } else if (startComparison < 0) {
            return -1;
        }

        double endComparison = one.getEnd() - two.getEnd();
        if (endComparison > 0) {
            return 1;
        } else if (endComparison < 0) {
            return -1;
        }

        return 0;
    }

}
