/*
 * Toolbar subclass that shows its title in a centered TextView from its layout and offers a back
 * arrow bound to an Activity. The title setters and the lazy title accessor both find that view
 * through findCachedViewById, which keeps found child views in viewCache. The inherited setTitle
 * overrides display nothing, so text appears only through setToolbarTitle. The navigation helpers
 * set the icon first and then the click listener, which either calls back into the activity or is
 * cleared.
 */
package com.f101.vrlite.base.uicomponents.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.f101.vrlite.base.uicomponents.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VRToolbar extends Toolbar {
    /**
     * Keyed by view id, and filled by findCachedViewById with found views only.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Resolved on the first getTitleTextView call and kept afterwards; the lookup goes through
     * findCachedViewById.
     */
    private final Lazy titleTextViewLazy = LazyKt.lazy(new TitleTextViewProvider(this));

    public VRToolbar(@NonNull Context context) {
        super(context);
    }

    public VRToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VRToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the navigation icon and, if a listener is given, binds it to navigation clicks.
     * @param iconRes navigation icon resource id.
     * @param navigationClickListener NavigationClickListener
     */
    private void bindNavigation(int iconRes, final NavigationClickListener navigationClickListener) {
        setNavigationIcon(iconRes);
        // With a null listener the icon changes, but any click listener set earlier stays in
        // place.
        if (navigationClickListener != null) {
            setNavigationOnClickListener(v -> navigationClickListener.onClick(v));
        }
    }

    /**
     * Shows a back icon whose click calls the activity's onBackPressed.
     * @param context Activity
     * @param iconRes back button resource id
     */
    public final void setBackNavigation(
            @NonNull Activity context,
            @DrawableRes int iconRes) {
        bindNavigation(iconRes, new ActivityBackClickListener(context));
    }

    // Uses the default left arrow icon
    public final void setBackNavigation(@NonNull Activity context) {
        setBackNavigation(context, R.drawable.ui_components_left_arrow);
    }

    public final void clearNavigation() {
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }

    public final void setToolbarTitle(final int title) {
        // The layout must contain tv_center_title; otherwise the lookup returns null and setText
        // throws.
        TextView tvTitle = (TextView)findCachedViewById(R.id.tv_center_title);
        tvTitle.setText(title);
    }

    public final void setToolbarTitle(@NonNull final CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView tvTitle = (TextView)findCachedViewById(R.id.tv_center_title);
        tvTitle.setText(title);
    }

    /**
     * Ignores the resource, so the inherited Toolbar title is never shown.
     */
    @Override
    public void setTitle(int resId) {

    }

    /**
     * Only rejects a null title; the text is not shown anywhere.
     */
    @Override
    public void setTitle(@NonNull CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
    }

    /**
     * Checks viewCache first; on a miss it searches the child hierarchy and stores only a non-null
     * result, so an absent id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        View mView = view;
        if (view == null) {
            View viewById = this.findViewById(id);
            mView = viewById;
            if (viewById != null) {
                viewCache.put(id, viewById);
                mView = viewById;
            } else {
                mView = null;
            }
        }

        return mView;
    }

    public final TextView getTitleTextView() {
        return (TextView) titleTextViewLazy.getValue();
    }

    public interface NavigationClickListener {
        void onClick(final View view);
    }
}
