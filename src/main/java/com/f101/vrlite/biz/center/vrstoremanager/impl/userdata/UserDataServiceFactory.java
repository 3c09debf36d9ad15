/*
 * Function0 whose invoke builds a VRUserDataServiceImpl with a null argument and registers its
 * event listener before returning it, so callers get the instance already registered.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserDataServiceFactory extends Lambda implements Function0 {
    public static final UserDataServiceFactory INSTANCE = new UserDataServiceFactory();

    UserDataServiceFactory() {
        super(0);
    }

    public final VRUserDataServiceImpl create() {
        VRUserDataServiceImpl service = new VRUserDataServiceImpl(null);
        VRUserDataServiceImpl.registerEventListenerFor(service);
        return service;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
