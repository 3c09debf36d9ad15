/*
 * Supplies the pull-to-refresh header for a SmartRefresh layout. It inflates a layout with a
 * loading icon and a title, updates the title from application string resources as the user drags
 * and as the refresh state changes, and spins the icon while refreshing. RefreshAnimationProvider
 * builds the rotation Animation lazily on first use, so a header that never refreshes never
 * creates it. initView sets the icon and title in the constructor, every use checks them for null,
 * and horizontal drag is refused.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.f101.vrlite.biz.home.HomeResources;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeVrListRefreshHeader extends com.scwang.smartrefresh.layout.simple.SimpleComponentHeader {
    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> cachedViews;

    private ImageView loadingIcon;

    private TextView titleText;

    /**
     * Kotlin Lazy holding the rotation Animation; it is set in the constructor with a provider
     * given this header and is evaluated only through getRotationAnimation.
     */
    private final Lazy rotationAnimationHolder;

    public HomeVrListRefreshHeader(final Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public HomeVrListRefreshHeader(final Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cachedViews = new LinkedHashMap<>();
        // Only the Lazy wrapper is created here; the provider runs on the first
        // getRotationAnimation call.
        this.rotationAnimationHolder = LazyKt.lazy(new RefreshAnimationProvider(this));
        initView();
    }

    private final void initView() {
        View view = View.inflate(getContext(), HomeResources.LayoutRes.home_item_refresh_header, this);
        // The layout is inflated into this header, so the lookups search its newly attached
        // children. findViewById returns null for an absent id, and the null checks elsewhere
        // allow for that.
        this.loadingIcon = (ImageView) view.findViewById(HomeResources.IdRes.lv_refresh_header_loading);
        this.titleText = (TextView) view.findViewById(HomeResources.IdRes.tv_refresh_header);
    }

    private final Animation getRotationAnimation() {
        // Lazy.getValue returns Object, hence the cast; repeated calls return the same Animation
        // instance.
        return (Animation) rotationAnimationHolder.getValue();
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
        final TextView titleText = this.titleText;
        if (titleText == null) {
            return;
        }
        String str = "";
        // Example: at percent 0.5 the not-top title shows, and once percent reaches 1.0 the on-top
        // title replaces it. Both strings are read from the application context.
        if (percent < 1.0f) {
            String string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_header_refresh_not_top);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            str = string;
        } else {
            String string2 = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_header_refresh_on_top);
            Intrinsics.checkNotNullExpressionValue(string2, "getAppContext().getString(id)");
            str = string2;

        }
        titleText.setText(str);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState,
                               RefreshState newState) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        Intrinsics.checkNotNullParameter(newState, "newState");
        // Only PullDownToRefresh and Refreshing change the header; other states leave the icon and
        // title as they were.
        switch (newState) {
            case PullDownToRefresh:
                // Clears any running rotation as a new pull begins. This happens before the title
                // check, so the icon still stops even when the title view is missing; within this
                // class it is the only place the rotation is cleared.
                final ImageView loadingIcon = this.loadingIcon;
                if (loadingIcon != null) {
                    loadingIcon.clearAnimation();
                }
                TextView titleText = this.titleText;
                if (titleText == null) {
                    return;
                }
                String string = AppContextLocator.getAppContext().getApplication().getString(
                        HomeResources.StringRes.home_hometab_list_refresh_header_refresh_not_top);
                Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
                titleText.setText(string);
                return;
            case Refreshing:
                final ImageView loadingIcon2 = this.loadingIcon;
                if (loadingIcon2 != null) {
                    // Starting the animation is what makes the lazy provider build it, on the
                    // first refresh.
                    loadingIcon2.startAnimation(getRotationAnimation());
                }
                TextView titleText2 = this.titleText;
                if (titleText2 == null) {
                    return;
                }
                String string2 = AppContextLocator.getAppContext().getApplication().getString(
                        HomeResources.StringRes.home_hometab_list_refresh_header_refreshing);
                Intrinsics.checkNotNullExpressionValue(string2, "getAppContext().getString(id)");
                titleText2.setText(string2);
                return;
            default:
                return;
        }
    }

    /**
     * Sets the failed or succeeded title according to the success flag and leaves the icon alone;
     * returns 1000 on every path, including when the title view is missing.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        TextView titleText;
        String string;
        if (!success) {
            titleText = this.titleText;
            if (titleText == null) {
                return 1000;
            }
            string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_header_refresh_failed);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            titleText.setText(string);
        } else {
            titleText = this.titleText;
            if (titleText == null) {
                return 1000;
            }
            string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_list_refresh_header_refresh_successed);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id)");
            titleText.setText(string);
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
