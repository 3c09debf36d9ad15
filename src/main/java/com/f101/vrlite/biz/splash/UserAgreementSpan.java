package com.f101.vrlite.biz.splash;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.router.u;
import com.bytedance.router.v;

public final class UserAgreementSpan extends ClickableSpan {
    final PrivacyFragment fragment;

    UserAgreementSpan(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the in-app web route with a title, the user agreement page and show_toolbar set.
        // requireContext throws if the fragment is detached.
        u route = v.a(this.fragment.requireContext(), "vrlite://web");
        route.a("title", "用户协议");
        route.a("url", "https://m.app.example/activity/vr_page/user_agreement");
        route.a("show_toolbar", true);
        route.a();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
