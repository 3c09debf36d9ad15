/*
 * Supplies the algorithm service as a zero-argument Kotlin function: the shared INSTANCE asks
 * ServiceLocator for IAlgorithmService each time it is invoked. It keeps no cached copy, so each
 * call returns whatever the locator hands back at that moment.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.IAlgorithmService;
import com.f101.vrlite.common.services.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlgorithmServiceProvider extends Lambda<IAlgorithmService> implements Function0<IAlgorithmService> {

    public static final AlgorithmServiceProvider INSTANCE = new AlgorithmServiceProvider();

    AlgorithmServiceProvider() {
        super(0);
    }

    public final IAlgorithmService getService() {
        return ServiceLocator.get(IAlgorithmService.class);
    }

    @Override
    public IAlgorithmService invoke() {
        return getService();
    }
}
