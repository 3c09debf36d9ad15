/*
 * Inflates the capture_view_floating_menu layout into itself and looks up child views by id
 * through findCachedView, storing each view it finds in viewCache.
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

public final class FloatingMenuView extends LinearLayout {
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Equivalent to passing null attrs and a defStyleAttr of 0.
     */
    public FloatingMenuView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FloatingMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.capture_view_floating_menu, this, true);
    }

    /**
     * Found views are cached by id; a missing id is not cached, so it returns null and repeats the
     * findViewById search on each call.
     */
    public View findCachedView(int i) {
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
     * Bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to 0; with mask 6 the result
     * matches the one-argument constructor.
     */
    public FloatingMenuView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(
                context,
                ((mask & 2) != 0) ? null : attrs,
                ((mask & 4) != 0) ? 0 : defStyleAttr
        );
    }

}
