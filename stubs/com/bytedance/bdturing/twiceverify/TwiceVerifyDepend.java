// Stand-in for the captcha SDK (server-side challenge service, not to be had here):
// what the app provides for a second verification.
package com.bytedance.bdturing.twiceverify;

import android.app.Activity;

import java.util.HashMap;

public interface TwiceVerifyDepend {
    interface TwiceVerifyCertVerifyCallback {
        void onResult(int code, String message);
    }

    void dismissLoading();

    String host();

    void showCertLiveVerify(HashMap<String, String> map, TwiceVerifyCertVerifyCallback callback);

    void showCertVerify(HashMap<String, String> map, TwiceVerifyCertVerifyCallback callback);

    void showLoading(Activity activity, String message);
}
