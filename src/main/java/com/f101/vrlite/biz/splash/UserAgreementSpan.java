package com.f101.vrlite.biz.splash;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;

public final class UserAgreementSpan extends ClickableSpan {
    final PrivacyFragment fragment;

    UserAgreementSpan(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time the link is tapped.
        SmartRoute route = SmartRouter.buildRoute(this.fragment.requireContext(), "vrlite://web");
        route.withParam("title", "用户协议");
        route.withParam("url", "https://m.app.example/activity/vr_page/user_agreement");
        route.withParam("show_toolbar", true);
        route.open();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
