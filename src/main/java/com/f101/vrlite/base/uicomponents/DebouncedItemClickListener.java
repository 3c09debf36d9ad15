/*
 * Passes list item clicks on to onThrottledClick only when at least 500 ms have passed since the
 * last click that got through, and drops quicker repeats.
 */
package com.f101.vrlite.base.uicomponents;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * @Description 列表项点击防抖，间隔内的重复点击会被忽略.
 */
public abstract class DebouncedItemClickListener implements OnItemClickListener {
    private static final int DEFAULT_DEBOUNCE_INTERVAL = 500;

    public static final Companion Companion = new Companion();

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; it starts at 0, so the
     * first click normally passes.
     */
    private long lastClickTime;

    public DebouncedItemClickListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;

        // Example: taps at 1000, 1300 and 1600 ms fire, skip, then fire, because the timer moves
        // only when a click is accepted.
        if (elapsedTime >= DEFAULT_DEBOUNCE_INTERVAL) {
            onThrottledClick(adapter, view, position);
            lastClickTime = currentClickTime;
        }
    }

    /**
     * 点击事件的回调，防抖以后，才有回调
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void onThrottledClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public static final class Companion {
        private Companion() {
        }
    }
}
