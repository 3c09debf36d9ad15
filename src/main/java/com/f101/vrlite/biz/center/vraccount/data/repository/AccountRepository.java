package com.f101.vrlite.biz.center.vraccount.data.repository;

import com.f101.vrlite.biz.center.api.vraccount.api.AccountDataApi;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AccountRepository extends AccountDataApi {
    /**
     * Continuation-style signature; it sits here, not on AccountDataApi, so only repository
     * holders can push a model.
     */
    Object updateUserModel(VrLiteUserModel vrLiteUserModel, Continuation<? super Unit> continuation);
}
