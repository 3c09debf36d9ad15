/*
 * Orders ExporterTimeScale entries by ascending startTimeMs, with null entries placed before any
 * non-null entry; the controller given to the constructor is not kept.
 */
package app.stabilizer;

import com.melsatra.arvbmg.exporter.ExporterClip;

import java.util.Comparator;

public class ExporterScaleComparator implements Comparator {
    public ExporterScaleComparator(SourceStabilizerController controller) {}

    @Override
    public int compare(Object o1, Object o2) {
        ExporterClip.ExporterTimeScale s1 = (ExporterClip.ExporterTimeScale) o1;
        ExporterClip.ExporterTimeScale s2 = (ExporterClip.ExporterTimeScale) o2;
        // Two nulls compare equal, and a null first argument sorts before a non-null second one.
        if (s1 == null) {
            if (s2 != null) {
                return -1;
            }
            return 0;
        } else if (s2 == null || s1.startTimeMs > s2.startTimeMs) {
            return 1;
        } else {
            // Equal start times return 0, so a stable sort such as Collections.sort keeps their
            // input order; e.g. starts 500 and 200 return 1, putting the 200 scale first.
            if (s1.startTimeMs == s2.startTimeMs) {
                return 0;
            }
            return -1;
        }
    }
}
