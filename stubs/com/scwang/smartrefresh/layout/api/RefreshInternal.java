// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header or footer is told.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    boolean isSupportHorizontalDrag();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
