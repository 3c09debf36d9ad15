/*
 * Full-width popup window wrapping a FloatingWarningTipsView: the constructor builds and sizes it
 * and makes the close icon dismiss the popup, and callers then fill the tv_content text either
 * with a ready span through setSpannedContent or by running their own function on that TextView
 * through configureContent.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.biz.capture.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingContentPopup extends PopupWindow {
    @NonNull
    private final FloatingWarningTipsView contentView;

    public FloatingContentPopup(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        final FloatingWarningTipsView contentView = new FloatingWarningTipsView(context, null, 0, 6, null);
        this.contentView = contentView;
        setContentView(contentView);
        // A transparent drawable, so only the content view's own drawing shows around the tips.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView ivClose = (ImageView) contentView.findViewCached(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "floatingView.iv_close");
        ViewExtensionsKt.setDebouncedClickListener(ivClose, view -> {
            this.dismiss();
        });
    }

    public final void setSpannedContent(@NonNull SpannableStringBuilder span) {
        Intrinsics.checkNotNullParameter(span, "span");
        TextView tvContent = (TextView) this.contentView.findViewCached(R.id.tv_content);
        tvContent.setText(span);
    }

    /**
     * Hands the content TextView to the caller's function for changes beyond setting its text,
     * such as color or size; the function runs right away on the calling thread.
     */
    public final void configureContent(@NonNull Function1<? super TextView, Unit> config) {
        Intrinsics.checkNotNullParameter(config, "config");
        TextView tvContent = (TextView) this.contentView.findViewCached(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(tvContent, "floatingView.tv_content");
        config.invoke(tvContent);
    }

}
