/*
 * Zero-argument callback that returns LoginActivity's get-code button to its resend state: it
 * clears the code-requested flag, sets the resend label and re-enables the button only when the
 * phone field holds eleven characters.
 */
package com.f101.vrlite.biz.login;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.EditText;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResendResetAction extends Lambda implements Function0 {
    final LoginActivity activity;

    ResendResetAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.resetResendButton();
        return Unit.INSTANCE;
    }

    /**
     * With any other length, such as 10 characters, only the text changes and the button keeps
     * whatever enabled state and alpha it had, such as the disabled 0.5 look ResendTickHandler
     * sets; the check counts characters, not digits.
     */
    public final void resetResendButton() {
        LoginActivity.setCodeRequested(this.activity, false);
        Button button = (Button) this.activity.findCachedView(R.id.btn_get_code);
        Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
        button.setText(resources.getString(R.string.login_text_code_resend));
        // Only a complete 11-digit phone number re-enables the button
        if (((EditText) this.activity.findCachedView(R.id.et_phone_edit)).getText().toString().length() == 11) {
            ((Button) this.activity.findCachedView(R.id.btn_get_code)).setEnabled(true);
            ((Button) this.activity.findCachedView(R.id.btn_get_code)).setAlpha(1.0F);
        }
    }
}
