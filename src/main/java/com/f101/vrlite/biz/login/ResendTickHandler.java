/*
 * One-argument callback run with the remaining seconds of the code countdown on LoginActivity:
 * each call marks a code as requested and shows the count on the get-code button, dimmed to 0.5
 * and disabled so it cannot be pressed again meanwhile.
 */
package com.f101.vrlite.biz.login;

import android.content.res.Resources;
import android.widget.Button;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResendTickHandler extends Lambda implements Function1 {
    final LoginActivity activity;

    ResendTickHandler(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object seconds) {
        // Any Number is accepted and truncated to int, so 59.9 becomes 59.
        this.showResendCountdown(((Number) seconds).intValue());
        return Unit.INSTANCE;
    }

    public final void showResendCountdown(int seconds) {
        LoginActivity.setCodeRequested(this.activity, true);
        ((Button) this.activity.findCachedView(R.id.btn_get_code)).setAlpha(0.5F);
        Button button = (Button) this.activity.findCachedView(R.id.btn_get_code);
        Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
        // The count is prefixed to the timer string, so 42 shows as "42" followed by that string's
        // text.
        button.setText(seconds + resources.getString(R.string.login_text_code_resendTimer));
        ((Button) this.activity.findCachedView(R.id.btn_get_code)).setEnabled(false);
    }
}
