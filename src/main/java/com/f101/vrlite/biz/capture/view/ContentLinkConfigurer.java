/*
 * Prepares a TextView so that links inside its text respond to taps, using one shared stateless
 * instance.
 */
package com.f101.vrlite.biz.capture.view;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContentLinkConfigurer extends Lambda implements Function1 {
    public static final ContentLinkConfigurer INSTANCE = new ContentLinkConfigurer();

    ContentLinkConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.configureLinks((TextView)value);
        return Unit.INSTANCE;
    }

    public final void configureLinks(TextView textView) {
        // The TextView is the receiver of a configContentView block; a null view fails here.
        Intrinsics.checkParameterIsNotNull(textView, "$this$configContentView");
        // Without LinkMovementMethod, ClickableSpan text still renders but ignores touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Color 0 is fully transparent, so a tapped link shows no highlight background.
        textView.setHighlightColor(0);
    }
}
