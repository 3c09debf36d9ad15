/*
 * Defers building a FragmentBaseViewModelFactory behind a zero-argument Kotlin function. Each
 * invoke returns a new factory sharing the same factoryPromise and fragment.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProviderLambda extends Lambda<Object> implements Function0<Object>
{
    final Function0<?> factoryPromise;
    final BaseFragment fragment;
    
    public FragmentViewModelFactoryProviderLambda(final Function0<?> factoryPromise, final BaseFragment fragment) {
        super(0);
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }
    
    /**
     * Nothing is cached, so two invoke calls yield two distinct factories. Both still forward to
     * whatever factoryPromise returns at create time.
     */
    public final FragmentBaseViewModelFactory createBaseViewModelFactory() {
        return new FragmentBaseViewModelFactory(this.factoryPromise, this.fragment);
    }
    
    @Override
    public Object invoke() {
        return this.createBaseViewModelFactory();
    }
}
