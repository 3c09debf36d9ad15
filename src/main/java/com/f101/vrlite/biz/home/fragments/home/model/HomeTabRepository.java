package com.f101.vrlite.biz.home.fragments.home.model;

import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Data source for the home tab list. Each call runs its work under withContext on the dispatcher
 * from Dispatchers.getIO() and resumes the caller with the result.
 */
public final class HomeTabRepository {

    public HomeTabRepository() {
    }

    /**
     * maxPosition and pageSize are passed through unchanged. The list arrives through the
     * continuation.
     */
    public final Object loadSpaceInfoList(long maxPosition,
                                          long pageSize,
                                          Continuation<? super List<SpaceInfoBean>> result) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> FetchRemoteDataCoroutineKt.fetchRemoteData(
                maxPosition, pageSize, (Continuation) continuation), result);
    }

    public final Object updateSpaceInfo(SpaceInfoBean info,
                                        Continuation<? super SpaceInfoBean> result) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> FetchItemDetailCoroutineKt.fetchItemDetail(info,
                (Continuation) continuation), result);
    }
}
