package com.f101.vrlite.biz.center.api.vraccount.api;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import kotlinx.coroutines.b.k_2;

/**
 * Covers observing only. AccountDataApi extends it to add logout and reading the current user.
 */
public interface AccountObserver {
    k_2<Boolean> observeLoginState();

    /**
     * @return 监听当前用户数据
     */
    k_2<VrLiteUserModel> observeUser();
}
