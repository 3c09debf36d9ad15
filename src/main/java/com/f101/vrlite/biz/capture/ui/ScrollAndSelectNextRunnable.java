/*
 * Deferred FloorWheelView step: scroll one item further, select the following entry, then notify.
 */
package com.f101.vrlite.biz.capture.ui;

class ScrollAndSelectNextRunnable implements Runnable {
    
    final FloorWheelView view;
    final int offset;
    final int index;

    ScrollAndSelectNextRunnable(FloorWheelView floorWheelView, int offset, int index) {
        this.view = floorWheelView;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Target is one itemHeight below ScrollAndSelectRunnable's: lastScrollY 250, offset 10 and
        // itemHeight 60 give 300.
        view.smoothScrollTo(0, (view.lastScrollY - offset) + view.itemHeight);
        view.setCurrentPosition(index + view.padding + 1);
        view.notifySelected();
    }
    
}
