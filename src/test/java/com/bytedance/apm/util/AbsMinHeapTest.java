/*
 * Checks AbsMinHeap through an Integer subclass whose compare is a < b, so the root is the
 * smallest element, and uses it to keep the five largest values of a short stream.
 */
package com.bytedance.apm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AbsMinHeapTest {
    /**
     * compare(a, b) returning a < b orders the heap smallest first.
     */
    static final class IntHeap extends AbsMinHeap<Integer> {
        IntHeap(Integer[] data) {
            super(data);
        }

        @Override
        boolean compare(Integer a, Integer b) {
            return a < b;
        }
    }

    @Test
    public void rootStaysSmallestAsLargerValuesReplaceIt() {
        IntHeap heap = new IntHeap(new Integer[]{9, 4, 7, 1, 8});
        assertEquals(Integer.valueOf(1), heap.getRoot());
        // Keeping the top 5 of a stream: each value bigger than the root replaces it.
        for (int v : new int[]{3, 10, 2, 6}) {
            if (v > heap.getRoot()) {
                heap.setRoot(v);
            }
        }
        // Traced from {9,4,7,1,8}: 3 replaces 1 (root 3), 10 replaces 3 (root 4), 2 is skipped,
        // and 6 replaces 4, leaving {6,7,8,9,10} with root 6.
        assertEquals(Integer.valueOf(6), heap.getRoot());
    }
}
