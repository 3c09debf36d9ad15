package com.f101.vrlite.biz.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;

public final class UserAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    UserAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmartRoute route = SmartRouter.buildRoute(this.activity, "vrlite://web");
        route.withParam("title", "用户协议");
        route.withParam("url", "https://m.app.example/activity/vr_page/user_agreement");
        route.open();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping super also skips ClickableSpan's default link colour, so the text keeps the
        // colour set by its other spans.
        ds.setUnderlineText(false);
    }
}
