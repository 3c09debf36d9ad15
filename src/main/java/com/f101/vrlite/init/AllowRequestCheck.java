package com.f101.vrlite.init;

import com.f101.vrlite.biz.depend.settings.PrivacySettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asked by the web SDK on each resource load whether it may go through the app's network stack:
 * only once the privacy terms are agreed, since the network stack starts after consent.
 */
final class AllowRequestCheck extends Lambda<Boolean> implements Function0<Boolean> {
    static final AllowRequestCheck INSTANCE = new AllowRequestCheck();

    private AllowRequestCheck() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return PrivacySettings.INSTANCE.isAgreed();
    }
}
