package com.f101.vrlite.biz.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ag;
import androidx.lifecycle.av;
import androidx.lifecycle.aw;

import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult;

public final class LoginViewModel extends av {
    private final ag<LoginResult> codeStatus;
    private final ag<LoginResult> loginStatus;

    public LoginViewModel() {
        // Both statuses start as IDEL, so observers get a value before any request runs.
        this.codeStatus = new ag<>(LoginResult.IDEL);
        this.loginStatus = new ag<>(LoginResult.IDEL);
    }

    /**
     * These static accessors let the collector classes post into the private fields.
     */
    public static final ag access$getCodeStatus$p(LoginViewModel viewModel) {
        return viewModel.codeStatus;
    }

    public static final ag access$getLoginStatus$p(LoginViewModel viewModel) {
        return viewModel.loginStatus;
    }

    public final void sendCode(String phoneNumber) {
        // Returns at once, without waiting for SendCodeCoroutine to finish.
        kotlinx.coroutines.h_2.a(aw.a(this), null, null,
                (kotlin.jvm.functions.Function2) new SendCodeCoroutine(phoneNumber, this, null), 3, null);
    }

    public final void login(String phoneNumber, String verifyCode) {
        // Returns at once, without waiting for LoginCoroutine to finish.
        kotlinx.coroutines.h_2.a(aw.a(this), null, null,
                (kotlin.jvm.functions.Function2) new LoginCoroutine(phoneNumber, verifyCode, this, null), 3, null);
    }

    public final LiveData<LoginResult> getCodeStatusLiveData() {
        return (LiveData) this.codeStatus;
    }

    public final LiveData<LoginResult> getLoginStatusLiveData() {
        return (LiveData) this.loginStatus;
    }
}
