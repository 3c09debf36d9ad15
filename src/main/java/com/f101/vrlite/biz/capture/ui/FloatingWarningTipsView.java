/*
 * LinearLayout that inflates the floating warning tips layout into itself when built, and offers
 * an id-keyed cache of its child views so that repeated lookups skip findViewById.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.f101.vrlite.biz.capture.CaptureResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FloatingWarningTipsView extends LinearLayout {
    /**
     * Maps a view id to the child found for it; only findViewCached fills it, and only with
     * non-null results, so an id with no match is searched again on every call.
     */
    public Map<Integer, View> viewCache;

    public FloatingWarningTipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        viewCache = new LinkedHashMap();
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated children are added directly to this layout.
        LayoutInflater.from(context)
                .inflate(CaptureResources.CaptureLayout.capture_view_floating_warning_tips, this, true);
    }

    // Default-argument bridge: mask bit 2 drops attributeSet, mask bit 4 drops defStyleAttr
    public FloatingWarningTipsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findViewCached(int id) {
        // 首先检查缓存中是否有这个id的View
        View v = viewCache.get(id);
        if (v == null) {
            // 如果缓存中没有，就调用findViewById来找到这个View
            v = findViewById(id);
            // 如果找到了，就把它放到缓存中
            if (v != null) {
                viewCache.put(id, v);
            }
        }
        // 最后返回找到的View
        return v;
    }

}
