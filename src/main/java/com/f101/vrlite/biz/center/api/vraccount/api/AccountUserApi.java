package com.f101.vrlite.biz.center.api.vraccount.api;

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AccountUserApi {
    boolean isLoggedIn();

    /**
     * Takes only the number. The result comes wrapped in Flow<AccountResult>, not as a bare
     * AccountResult.
     */
    Object loginByPhone(String phoneNum, Continuation<? super Flow<AccountResult>> $completion);

    /**
     * @param phoneNum 手机号
     * @param passwordOrVerificationCode 密码或验证码
     */
    Object loginByVerifyCode(String phoneNum,
                             String passwordOrVerificationCode, Continuation<? super Flow<AccountResult>> $completion);

    /**
     * Unlike the login calls, this resumes with a single AccountResult directly.
     */
    Object getUserInfo(Continuation<? super AccountResult> $completion);
}
