/*
 * Inflates the capture_view_floating_error layout into itself and serves child lookups by id
 * through findCachedView, which keeps each view it finds in viewCache.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.biz.capture.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FloatingErrorView extends LinearLayout {
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public FloatingErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.capture_view_floating_error, this, true);
    }

    /**
     * A hit returns the cached view; a miss falls back to findViewById and caches only a non-null
     * result, so an absent id returns null and is searched again on every call.
     */
    public View findCachedView (int i) {
        Map<Integer, View> viewMap = this.viewCache;
        View view = viewMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                viewMap.put(i, view);
            }
        }
        return view;
    }

    /**
     * Default-argument constructor: mask bit 2 replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0, so mask 6 yields (context, null, 0).
     */
    public FloatingErrorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(
                context,
                ((mask & 2) != 0) ? null : attrs,
                ((mask & 4) != 0) ? 0 : defStyleAttr
        );
    }

}
