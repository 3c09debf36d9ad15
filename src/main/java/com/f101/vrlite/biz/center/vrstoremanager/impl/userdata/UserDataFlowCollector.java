package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each account emission triggers a fresh project refresh. The emitted user model itself is not
 * read.
 */
final class UserDataFlowCollector<T> implements FlowCollector {
    final VRUserDataServiceImpl service;

    UserDataFlowCollector(VRUserDataServiceImpl service) {
        this.service = service;
    }

    public final Object onAccountChanged(VrLiteUserModel userModel, Continuation<? super Unit> continuation) {
        Object result = this.service.refreshProjects((Continuation) continuation);
        // A result identical to IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed straight back. Any other result
        // completes with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return onAccountChanged((VrLiteUserModel) value, continuation);
    }
}
