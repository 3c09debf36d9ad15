/*
 * Implements the account API on top of one AccountSdkClient. isLoggedIn reads the current user of
 * the shared AccountHolder instead of this instance. logout runs its coroutine on the IO
 * dispatcher and suspends until it has a result. sendVerifyCode and loginByVerifyCode return cold
 * Flows built from coroutine objects that receive this repository and the call's arguments.
 */
package com.f101.vrlite.biz.center.vraccount.account;

import com.f101.vrlite.biz.center.api.vraccount.api.AccountUserApi;
import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus;
import com.f101.vrlite.biz.center.vraccount.AccountHolder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * {@link AccountRepositoryImpl} : 账号的数据仓库
 */
public final class AccountRepositoryImpl implements AccountUserApi {
    /**
     * One SDK client per repository instance, so building a repository also builds the SDK account
     * API from the application context.
     */
    private final AccountSdkClient remote = new AccountSdkClient();

    // 供协程 lambda 访问 remote
    public static final AccountSdkClient getRemote(AccountRepositoryImpl repository) {
        return repository.remote;
    }

    @Override
    public boolean isLoggedIn() {
        // Asks the holder's repository rather than this instance, so the answer follows whichever
        // user the shared holder currently tracks.
        return AccountHolder.Companion.getInstance().getRepository().getCurrentUser().getLoginState() == LoginStatus.IS_LOGIN;
    }

    @Override
    public Object logout(Continuation<? super AccountResult> $completion) {
        // withContext moves the logout coroutine onto the IO dispatcher and hands either its
        // result or the suspended marker back through the caller's continuation.
        return BuildersKt.withContext(Dispatchers.getIO(), new LogoutCoroutine(this, null), $completion);
    }

    @Override
    public Object sendVerifyCode(String phoneNumber, Continuation<? super Flow<AccountResult>> $completion) {
        // Nothing runs here: the coroutine body runs only when the returned Flow is collected, and
        // again on each collection.
        return FlowKt.flow(new SendVerifyCodeCoroutine(this, phoneNumber, null));
    }

    @Override
    public Object loginByVerifyCode(String phoneNumber, String verifyCode, Continuation<? super Flow<AccountResult>> $completion) {
        // Same as sendVerifyCode: the Flow is returned without suspending, and both arguments reach
        // the coroutine as given.
        return FlowKt.flow(new LoginCoroutine(this, phoneNumber, verifyCode, null));
    }
}
