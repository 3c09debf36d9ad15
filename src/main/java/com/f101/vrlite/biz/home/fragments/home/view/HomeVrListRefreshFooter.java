/*
 * Supplies the load-more footer for a SmartRefresh layout. It inflates its own layout into itself,
 * keeps one TextView, and rewrites that label from the application's string resources as the user
 * drags, as the load state changes and when loading finishes. The view reference comes from
 * initView during construction. Every text update first checks it for null, so a layout without
 * that id leaves the footer's text unchanged instead of failing. Horizontal drag is refused, and
 * the start-animator hook does nothing beyond its null check.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.f101.vrlite.biz.home.HomeResources;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeVrListRefreshFooter extends com.scwang.smartrefresh.layout.simple.SimpleComponentFooter {
    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> cachedViews;

    private TextView tvRefresh;

    /**
     * Delegates with null attributes; the two-argument constructor does the inflation, so both
     * paths end with the same view setup.
     */
    public HomeVrListRefreshFooter(final Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public HomeVrListRefreshFooter(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cachedViews = new LinkedHashMap<>();
        initView();
    }

    private final void initView() {
        // Inflating with this as root attaches the layout to the footer itself, so the returned
        // view is the footer and the lookup searches its new children.
        final View view = View.inflate(getContext(), HomeResources.LayoutRes.home_item_refresh_footer, this);
        this.tvRefresh = (TextView) view.findViewById(HomeResources.IdRes.tv_refresh_footer);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(final RefreshLayout layout,
                  final int height,
                  final int maxDragHeight) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    @Override
    public void onMoving(final boolean isDragging,
                         final float percent,
                         final int offset,
                         final int height,
                         final int maxDragHeight) {
        // Reads the field once into a local, so the null check and setText use the same reference.
        final TextView tvRefresh = this.tvRefresh;
        if (tvRefresh == null) {
            return;
        }
        String str = "";
        // Chooses the label from drag progress: percent 0.6 shows the not-top text, and 1.0 or
        // more shows the on-top text. Both strings come from the application context, not this
        // view's.
        if (percent < 1.0f) {
            String string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_footer_refresh_not_top);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            str = string;
        } else {
            final String string2 = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_footer_refresh_on_top);
            Intrinsics.checkNotNullExpressionValue(string2, "getAppContext().getString(id)");
            str = string2;

        }
        tvRefresh.setText(str);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState,
                               RefreshState newState) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        Intrinsics.checkNotNullParameter(newState, "newState");
        // Only PullUpToLoad, Loading and LoadReleased change the text; any other state keeps
        // whatever label onMoving or onFinish last set.
        switch (newState) {
            case PullUpToLoad:
                final TextView tvRefresh = this.tvRefresh;
                if (tvRefresh == null) {
                    return;
                }
                final String string = AppContextLocator.getAppContext().getApplication().getString(
                        HomeResources.StringRes.home_hometab_list_refresh_footer_refresh_not_top);
                Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
                tvRefresh.setText(string);
                return;
            case Loading:
            // Loading and LoadReleased share the in-progress label.
            case LoadReleased:
                final TextView tvRefresh2 = this.tvRefresh;
                if (tvRefresh2 == null) {
                    return;
                }
                final String string2 = AppContextLocator.getAppContext().getApplication().getString(
                        HomeResources.StringRes.home_hometab_list_refresh_footer_refreshing);
                Intrinsics.checkNotNullExpressionValue(string2, "getAppContext().getString(id)");
                tvRefresh2.setText(string2);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the failed or succeeded label according to the success flag. Every path returns 1000,
     * including when the text view is missing, so the value handed back to the layout never
     * depends on the view.
     */
    @Override
    public int onFinish(final RefreshLayout refreshLayout,
                        final boolean success) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        TextView textView;
        if (!success) {
            textView = this.tvRefresh;
            if (textView == null) {
                return 1000;
            }
            String string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_footer_refresh_failed);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            textView.setText(string);
        } else {
            textView = this.tvRefresh;
            if (textView == null) {
                return 1000;
            }

            String string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_footer_refresh_successed);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            textView.setText(string);
        }
        return 1000;
    }

    /**
     * Empty companion holder; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
