package com.bytedance.apm.util;

/**
 * compare(a, b) returning true means a belongs above b, so the subclass decides the heap order.
 */
public abstract class AbsMinHeap<T> {

    private T[] mData;

    public AbsMinHeap(T[] data) {
        mData = data;
        buildHeap(mData.length);
    }

    /**
     * Build a heap for the given array
     */
    public void buildHeap(int size) {
        // Sifts down from the last parent to the root. Leaves need no work: size 7 starts at index
        // 2.
        for (int i = size / 2 - 1; i >= 0; i--) {
            heapify(i, size);
        }
    }

    public void setRoot(T data) {
        mData[0] = data;
        // Sifts across the whole array, so every slot must hold a value compare can handle.
        heapify(0, mData.length);
    }

    public T getRoot() {
        return mData[0];
    }

    abstract boolean compare(T a, T b);

    public void swap(int i, int j) {
        T temp = mData[i];
        mData[i] = mData[j];
        mData[j] = temp;
    }

    /**
     * Heapify at given node i
     */
    public void heapify(int i, int size) {
        int j = i;
        // Compare with right child and keep the preferred index
        int r = right(i);
        if (r < size && compare(mData[r], mData[j])) {
            j = r;
        }
        // Compare with left child and keep the preferred index
        int l = left(i);
        if (l < size && compare(mData[l], mData[j])) {
            j = l;
        }
        if (j == i) {
            return;
        }
        swap(i, j);
        // Continue sifting down from the swapped child
        heapify(j, size);
    }

    /**
     * Get index of left child node
     */
    private int left(int i) {
        // Zero-based children are 2i+1 and 2i+2, so node 0 has children 1 and 2.
        return (((i + 1) << 1) - 1);
    }

    /**
     * Get index of right child node
     */
    private int right(int i) {
        return (i + 1) << 1;
    }
}
