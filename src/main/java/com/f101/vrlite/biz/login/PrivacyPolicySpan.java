package com.f101.vrlite.biz.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;

public final class PrivacyPolicySpan extends ClickableSpan {
    final LoginActivity activity;

    PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmartRoute route = SmartRouter.buildRoute(this.activity, "vrlite://web");
        route.withParam("title", "隐私政策");
        route.withParam("url", "https://m.app.example/activity/vr_page/privacy_policy");
        route.open();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour is not applied either; the
        // text keeps the colour its other spans give it.
        ds.setUnderlineText(false);
    }
}
