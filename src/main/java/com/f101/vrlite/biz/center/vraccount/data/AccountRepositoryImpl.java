/*
 * Keeps the current user in UserInfoStore and publishes each change to observers through a shared
 * flow. updateUserModel and logout write the store synchronously and then launch the emission on a
 * single-thread coroutine scope. Because of that split, getCurrentUser, which reads back through
 * SessionClient, sees a new model before observers of observeUser receive it. observeLoginState
 * hands out loggedInFlow as it is.
 */
package com.f101.vrlite.biz.center.vraccount.data;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.vraccount.data.repository.AccountRepository;
import com.f101.vrlite.biz.center.vraccount.store.UserInfoStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import java.util.concurrent.Executors;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.Flow;

public final class AccountRepositoryImpl implements AccountRepository {

    private final SessionClient sessionClient = new SessionClient();

    /**
     * With no replay and no buffer, emit suspends until each current subscriber takes the value. A
     * value emitted while nobody collects is lost, and late subscribers never see past users.
     */
    private final MutableSharedFlow<VrLiteUserModel> userFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    private final MutableSharedFlow<Boolean> loggedInFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Backed by a one-thread executor, so the launched updates run one at a time and a slow
     * collector delays the emissions queued after it.
     */
    private final CoroutineScope updateScope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(Executors.newSingleThreadExecutor()));

    /**
     * This static accessor lets UpdateUserModelCoroutine reach the private flow.
     */
    public static final MutableSharedFlow<VrLiteUserModel> getUserFlow(AccountRepositoryImpl $this) {
        return $this.userFlow;
    }

    // Publishes the new model asynchronously on a single-threaded scope, in call order.
    private final void launchUserUpdate(VrLiteUserModel userModel) {
        BuildersKt.launch(updateScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateUserModelCoroutine(AccountRepositoryImpl.this, userModel, null));
    }

    public static final MutableSharedFlow<Boolean> getLoggedInFlow(AccountRepositoryImpl $this) {
        return $this.loggedInFlow;
    }

    @Override
    public Object updateUserModel(VrLiteUserModel vrLiteUserModel, Continuation<? super Unit> continuation) {
        UserInfoStore.Companion.getInstance().setUserModel(vrLiteUserModel);
        // The emission is launched even when the store ignored the model because it equals the
        // current one, so observers can receive repeats.
        launchUserUpdate(vrLiteUserModel);
        // Returns at once without suspending; the caller does not wait for observers.
        return Unit.INSTANCE;
    }

    @Override
    public Object logout(Continuation<? super Unit> continuation) {
        // Logging out sets the EMPTY model, which goes through the same store-then-emit path as an
        // update.
        VrLiteUserModel emptyUser = VrLiteUserModel.Companion.getEMPTY();
        UserInfoStore.Companion.getInstance().setUserModel(emptyUser);
        launchUserUpdate(emptyUser);
        return Unit.INSTANCE;
    }

    @Override
    public Flow<VrLiteUserModel> observeUser() {
        return this.userFlow;
    }

    @Override
    public Flow<Boolean> observeLoginState() {
        return this.loggedInFlow;
    }

    @Override
    public VrLiteUserModel getCurrentUser() {
        // This reads the in-memory store rather than the SDK session.
        return sessionClient.loadUser();
    }
}
