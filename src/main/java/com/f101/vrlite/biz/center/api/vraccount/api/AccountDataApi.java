package com.f101.vrlite.biz.center.api.vraccount.api;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * logout uses the Kotlin suspend form. It returns the result or a suspension marker and resumes
 * through $completion.
 */
public interface AccountDataApi extends AccountObserver {
    Object logout(Continuation<? super Unit> $completion);

    VrLiteUserModel getCurrentUser();
}
