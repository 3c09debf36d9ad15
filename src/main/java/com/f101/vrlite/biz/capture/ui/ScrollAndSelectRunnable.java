/*
 * Deferred FloorWheelView step that scrolls back by offset, selects index shifted by padding, then
 * notifies.
 */
package com.f101.vrlite.biz.capture.ui;

class ScrollAndSelectRunnable implements Runnable {

    final int offset;
    final int index;
    final FloorWheelView view;

    ScrollAndSelectRunnable(FloorWheelView view, int offset, int index) {
        this.view = view;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        this.view.smoothScrollTo(0, this.view.lastScrollY - this.offset);
        // For example, index 2 with padding 1 sets position 3.
        this.view.setCurrentPosition(this.index + this.view.padding);
        this.view.notifySelected();
    }
}
