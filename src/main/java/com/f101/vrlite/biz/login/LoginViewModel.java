/*
 * Holds the login screen's two status streams, one for sending a verification code and one for
 * logging in, and starts the matching coroutine for each action in viewModelScope, which is
 * cancelled when the ViewModel is cleared. The collectors in this package write into the mutable
 * streams through the access$ static methods, while the UI reads the same objects through the
 * LiveData getters.
 */
package com.f101.vrlite.biz.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult;

public final class LoginViewModel extends ViewModel {
    private final MutableLiveData<LoginResult> codeStatus;
    private final MutableLiveData<LoginResult> loginStatus;

    public LoginViewModel() {
        // Seeding both streams with LoginResult.IDEL gives a newly active observer a value at once
        // instead of nothing.
        this.codeStatus = new MutableLiveData<>(LoginResult.IDEL);
        this.loginStatus = new MutableLiveData<>(LoginResult.IDEL);
    }

    public static final MutableLiveData<LoginResult> access$getCodeStatus$p(LoginViewModel viewModel) {
        return viewModel.codeStatus;
    }

    public static final MutableLiveData<LoginResult> access$getLoginStatus$p(LoginViewModel viewModel) {
        return viewModel.loginStatus;
    }

    public final void sendCode(String phoneNumber) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new SendCodeCoroutine(phoneNumber, this, null));
    }

    public final void login(String phoneNumber, String verifyCode) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new LoginCoroutine(phoneNumber, verifyCode, this, null));
    }

    public final LiveData<LoginResult> getCodeStatusLiveData() {
        // Returns the same object as codeStatus, typed as LiveData so callers see only its read
        // side.
        return (LiveData) this.codeStatus;
    }

    public final LiveData<LoginResult> getLoginStatusLiveData() {
        return (LiveData) this.loginStatus;
    }
}
