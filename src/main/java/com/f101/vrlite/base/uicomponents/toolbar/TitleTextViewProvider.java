/*
 * Supplier handed to the Kotlin lazy in VRToolbar: when that lazy is first read, invoke looks up
 * the centered title TextView through the toolbar's view cache.
 */
package com.f101.vrlite.base.uicomponents.toolbar;

import android.widget.TextView;

import com.f101.vrlite.base.uicomponents.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TitleTextViewProvider extends Lambda implements Function0 {
    final VRToolbar toolbar;

    TitleTextViewProvider(VRToolbar toolbar) {
        super(0);
        this.toolbar = toolbar;
    }

    public final TextView getTitleTextView() {
        return (TextView) this.toolbar.findCachedViewById(R.id.tv_center_title);
    }

    public Object invoke() {
        return this.getTitleTextView();
    }
}
