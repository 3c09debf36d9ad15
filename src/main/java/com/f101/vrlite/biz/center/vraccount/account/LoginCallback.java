/*
 * Turns the SDK's SMS login outcome into a Pair of VrLiteUserModel and AccountResult, then resumes
 * the suspended AccountSdkClient.login with it. Errors give a null model with a result built from
 * the SDK error code. A success maps the response's user through UserMapperKt. A response with no
 * user is reported as LoginResult.UNKNOWN_ERROR with a null model. owner is used only for its
 * class name in log lines.
 */
package com.f101.vrlite.biz.center.vraccount.account;

import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.LoginData;
import com.bytedance.sdk.account.mobile.SmsLoginCallback;
import com.bytedance.sdk.account.user.AccountUser;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult;
import com.f101.vrlite.biz.center.vraccount.store.UserMapperKt;
import com.ss.android.agilelogger.ALog;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends SmsLoginCallback {
    final AccountSdkClient owner;
    final Continuation<Pair<VrLiteUserModel, AccountResult>> continuation;

    LoginCallback(AccountSdkClient owner, Continuation<? super Pair<VrLiteUserModel, AccountResult>> continuation1) {
        super();
        this.owner = owner;
        // Unchecked cast that narrows the wildcard type so resumeWith can take the concrete Pair.
        this.continuation = (Continuation<Pair<VrLiteUserModel, AccountResult>>) continuation1;
    }

    @Override
    public void onError(ApiResponse<LoginData> response, int error) {
        Intrinsics.checkNotNullParameter(response, "response");
        ALog.e("module-account", owner.getClass().getSimpleName() + " login error, code is " + error);
        // The model slot is null on error, so callers must check the result before reading the
        // first element.
        this.continuation.resumeWith(new Pair<>(null, AccountResult.Companion.fromCode(error)));
    }

    @Override
    public void onSuccess(ApiResponse<LoginData> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        AccountUser userInfo = response.data.user;
        // Mapping is skipped when the response carries no user, which leads to the fallback at the
        // end of the method.
        VrLiteUserModel userModel = userInfo == null ? null : UserMapperKt.toVrLiteUserModel(userInfo);
        if (userModel != null) {
            ALog.i("module-account", Intrinsics.stringPlus(owner.getClass().getSimpleName(), " login success and getUserInfo"));
            this.continuation.resumeWith(new Pair<>(userModel, AccountResult.Companion.getSuccess()));
            return;
        }
        ALog.e("module-account", Intrinsics.stringPlus(owner.getClass().getSimpleName(), " login success and userinfo=null"));
        this.continuation.resumeWith(new Pair<>(null, AccountResult.Companion.fromCode(LoginResult.UNKNOWN_ERROR.getResultCode())));
    }

    @Override
    public void onResponse(BaseApiResponse response) {
        // Any generic response is treated as a success: it is cast to ApiResponse and passed to
        // onSuccess.
        onSuccess((ApiResponse) response);
    }
}
