// Stands for ByteWebView's view event listener (SDK piece no registry serves): InnerWebView hands
// its scroll, draw and input events to the container that hosts it.
package com.bytedance.bytewebview;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface WebViewEventListener {
    void onScrollOffsetChanged(int oldX, int oldY, int dx, int dy);

    void onWebOverScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

    void drawWebContent(Canvas canvas);

    boolean onWebNestedScroll(int axes, int nestedScrollAxes, int direction, int dxUnconsumed, int dxConsumed,
            int dyUnconsumed, int dyConsumed, int nestedScrollAxes2, boolean isMoved);

    boolean onWebTouchEvent(MotionEvent event);

    boolean onWebGenericMotion(MotionEvent event);

    boolean onWebTrackballEvent(MotionEvent event);
}
