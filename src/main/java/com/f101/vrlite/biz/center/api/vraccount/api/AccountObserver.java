/*
 * Declares two Flow streams that callers collect to follow the login flag and the current user
 * model.
 */
package com.f101.vrlite.biz.center.api.vraccount.api;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import kotlinx.coroutines.flow.Flow;

public interface AccountObserver {
    Flow<Boolean> observeLoginState();

    /**
     * @return 监听当前用户数据
     */
    Flow<VrLiteUserModel> observeUser();
}
