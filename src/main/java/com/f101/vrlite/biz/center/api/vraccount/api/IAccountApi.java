/*
 * Service interface that hands out the account's user API and data API.
 */
package com.f101.vrlite.biz.center.api.vraccount.api;

import com.bytedance.news.common.service.manager.IService;

public interface IAccountApi extends IService {
    AccountUserApi getUserApi();
    AccountDataApi getDataApi();
}
