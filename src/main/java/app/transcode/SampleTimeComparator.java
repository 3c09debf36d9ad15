/*
 * Orders Transcoder.Sample objects by ascending getTimeUs(); compare casts both arguments, so any
 * non-Sample argument throws ClassCastException.
 */
package app.transcode;

import java.util.Comparator;

class SampleTimeComparator implements Comparator {


    final Transcoder owner;

    SampleTimeComparator(Transcoder o) {
        owner = o;
    }

    @SuppressWarnings("Duplicates")
    public int compareTimes(Transcoder.Sample lhs, Transcoder.Sample rhs) {
        // Explicit comparisons instead of subtracting times, so large differences cannot overflow
        // the int result.
        if (lhs.getTimeUs() > rhs.getTimeUs()) {
            return 1;
        } else if (lhs.getTimeUs() == rhs.getTimeUs()) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTimes((Transcoder.Sample) lhs,(Transcoder.Sample) rhs);
    }

}
