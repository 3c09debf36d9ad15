package com.f101.vrlite.biz.center.vraccount.data

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus

/**
 * 更新用户信息
 */
suspend fun AccountDataImpl.updateUserModel(vrLiteUserModel: VrLiteUserModel){
    // Emits the user first, then derives the logged-in flag from its loginState.
    userFlow.emit(vrLiteUserModel)
    loggedInFlow.emit(vrLiteUserModel.loginState == LoginStatus.IS_LOGIN)
}
