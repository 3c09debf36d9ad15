// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a FrameLayout holding a header, the
// content and a footer (found among its children). No drag gestures: autoRefresh/autoLoadMore drive the
// same state changes a pull would (header/footer shown and told, listener called), finishRefresh/
// finishLoadMore end them after the delay the header/footer asks for.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private float dragRate = 0.5f;
    private int reboundDuration = 300;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                place(child, Gravity.TOP);
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
                place(child, Gravity.BOTTOM);
            }
        }
    }

    private static void place(View child, int gravity) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.gravity = gravity;
        child.setLayoutParams(params);
        child.setVisibility(GONE);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        // Stored only: with no drag handling nothing reads dragRate, while the library uses it to
        // scale finger movement into header offset.
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        // Stored only; the library uses it as the length of its rebound animations, which this
        // stub never runs.
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        RefreshInternal target = isLoadState(newState) || isLoadState(old) ? footer : header;
        if (target != null && old != newState) {
            target.onStateChanged(this, old, newState);
        }
    }

    private static boolean isLoadState(RefreshState s) {
        return s == RefreshState.PullUpToLoad || s == RefreshState.Loading || s == RefreshState.LoadReleased
                || s == RefreshState.LoadFinish;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        // Unlike the library, which animates the header open before refreshing, the stub moves
        // straight through PullDownToRefresh to Refreshing and calls onRefresh before autoRefresh
        // returns.
        show(header, true);
        setState(RefreshState.PullDownToRefresh);
        if (header != null) {
            header.onMoving(false, 1f, 0, 0, 0);
            header.onStartAnimator(this, 0, 0);
        }
        setState(RefreshState.Refreshing);
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore) {
            return false;
        }
        show(footer, true);
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.Loading);
        if (listener != null) {
            listener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            finish(header, RefreshState.RefreshFinish, success);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            finish(footer, RefreshState.LoadFinish, success);
        }
        return this;
    }

    private void finish(RefreshInternal target, RefreshState finishState, boolean success) {
        int delay = target != null ? target.onFinish(this, success) : 0;
        setState(finishState);
        postDelayed(() -> {
            show(target, false);
            setState(RefreshState.None);
        }, Math.max(delay, 0));
    }

    private static void show(RefreshInternal target, boolean visible) {
        if (target instanceof View) {
            ((View) target).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
