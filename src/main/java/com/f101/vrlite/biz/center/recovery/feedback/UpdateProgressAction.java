/*
 * Writes collection progress into the submit button's text as a whole percentage. FeedbackListener
 * posts it to the main thread for each progress callback.
 */
package com.f101.vrlite.biz.center.recovery.feedback;

import com.f101.vrlite.base.uicomponents.button.FlatButton;
import com.f101.vrlite.biz.center.recovery.R;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class UpdateProgressAction extends Lambda implements Function0 {
    final double progress;
    final FeedbackDialog dialog;

    UpdateProgressAction(double progress, FeedbackDialog dialog) {
        super(0);
        this.progress = progress;
        this.dialog = dialog;
    }

    public final void updateProgress() {
        // Progress is a fraction; values above 1.0 leave the text unchanged.
        if (this.progress <= 1.0D) {
            FlatButton button = (FlatButton) this.dialog.findViewById(R.id.btn_feedback_submit);
            int stringId = R.string.recovery_feedback_collecting;
            // Scaled and truncated, e.g. 0.456 gives 45 and 1.0 gives 100.
            Object[] formatArgs = new Object[]{(int)(this.progress * (double)100)};
            // The string resource is formatted with this one integer argument.
            String text = AppContextLocator.getAppContext().getApplication().getString(stringId, Arrays.copyOf(formatArgs, formatArgs.length));
            button.setText(text);
        }

    }

    @Override
    public Object invoke() {
        updateProgress();
        return Unit.INSTANCE;
    }
}
