/*
 * Publishes a user model to the repository's two flows: the model itself and a login flag derived
 * from it. UpdateUserModelCoroutine wraps this so the repository can launch it in a scope, and the
 * import alias ties its body to this extension under a separate name.
 */
package com.f101.vrlite.biz.center.vraccount.data

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus
import kotlinx.coroutines.CoroutineScope
import com.f101.vrlite.biz.center.vraccount.data.updateUserModel as publishUserModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 更新用户信息
 */
suspend fun AccountRepositoryImpl.updateUserModel(vrLiteUserModel: VrLiteUserModel){
    userFlow.emit(vrLiteUserModel)
    // Emitted after the user flow; true only when loginState equals LoginStatus.IS_LOGIN, so any
    // other state emits false.
    loggedInFlow.emit(vrLiteUserModel.loginState == LoginStatus.IS_LOGIN)
}

/** The block the repository launches to publish a model: [updateUserModel]. */
class UpdateUserModelCoroutine(private val owner: AccountRepositoryImpl, private val model: VrLiteUserModel,
                               @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { owner.publishUserModel(model) }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * Both flows are read through static accessors on AccountRepositoryImpl that take the instance.
 */
private val AccountRepositoryImpl.userFlow get() = AccountRepositoryImpl.getUserFlow(this)
private val AccountRepositoryImpl.loggedInFlow get() = AccountRepositoryImpl.getLoggedInFlow(this)
