/*
 * Builds the fallback effect for a failed odometry load: a failed OdometryLoadResult with the
 * OTHERS state and the event's input PLY path.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryLoadResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEvent.OdometryLoad;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryLoadDefaultSupplier extends Lambda implements Function0 {
    final AlgorithmEvent event;

    public final AlgorithmEffect getEffect() {
        // The event is cast to OdometryLoad here, when the effect is built, so an event of any
        // other type passes construction but throws ClassCastException on invoke.
        return new OdometryLoadResult(false, OdometryResult.OTHERS.getState(), ((OdometryLoad) this.event).getInputPlyPath());
    }

    OdometryLoadDefaultSupplier(AlgorithmEvent algorithmEvent) {
        super(0);
        this.event = algorithmEvent;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
