/*
 * Twice-verify hooks for BdTuring that do nothing except report the host: the loading and
 * certificate verification calls return at once without touching their arguments or callbacks.
 */
package com.f101.vrlite.common.account.impl;

import android.app.Activity;

import com.bytedance.bdturing.twiceverify.TwiceVerifyDepend;

import java.util.HashMap;

public final class TwiceVerifyDependImpl implements TwiceVerifyDepend {
    /**
     * Package-private, so instances are created from within the package, as BdTuringVerifier.init
     * does.
     */
    TwiceVerifyDependImpl() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String host() {
        // Same host string as AccountConfig.host().
        return "i.vrapp.example";
    }

    @Override
    public void showCertLiveVerify(HashMap<String, String> map, TwiceVerifyDepend.TwiceVerifyCertVerifyCallback callback) {
    }

    @Override
    public void showCertVerify(HashMap<String, String> map, TwiceVerifyDepend.TwiceVerifyCertVerifyCallback callback) {
    }

    @Override
    public void showLoading(Activity activity, String message) {
    }
}
