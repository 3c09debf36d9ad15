/*
 * Orders VideoTimeSequence objects by the first entry of their segment index list, so that
 * sequences can be concatenated in segment order; the controller given to the constructor is not
 * kept.
 */
package app.stabilizer;

import com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker;

import java.util.Comparator;

public class SequenceIndexComparator implements Comparator {
    public SequenceIndexComparator(SourceStabilizerController controller) {}

    @Override
    public int compare(Object o1, Object o2) {
        VideoTimePicker.VideoTimeSequence seq1 = (VideoTimePicker.VideoTimeSequence) o1;
        VideoTimePicker.VideoTimeSequence seq2 = (VideoTimePicker.VideoTimeSequence) o2;
        int[] indexArray1 = seq1.getSegmentIndexList();
        int[] indexArray2 = seq2.getSegmentIndexList();
        // An empty list has no first index to compare, so it sorts before any non-empty list and
        // equals another empty one.
        if (indexArray1.length <= 0) {
            if (indexArray2.length <= 0) {
                return 0;
            } else {
                return -1;
            }
        }

        if (indexArray2.length <= 0) {
            return 1;
        }

        // The subtraction's sign gives the order, e.g. first indexes 3 and 7 give -4, so the
        // sequence starting at segment 3 sorts first.
        return indexArray1[0] - indexArray2[0];
    }
}
