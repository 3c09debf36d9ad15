package com.f101.vrlite.biz.center.vraccount.data.repository

import com.f101.vrlite.biz.center.api.vraccount.api.AccountDataApi
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel

interface AccountRepository : AccountDataApi {
    /**
     * Continuation-style signature; it sits here, not on AccountDataApi, so only repository
     * holders can push a model.
     */
    suspend fun updateUserModel(vrLiteUserModel: VrLiteUserModel)
}
