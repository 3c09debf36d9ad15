/*
 * Defers creation of a BaseViewModelFactory behind a zero-argument Kotlin function. Each invoke
 * builds a fresh factory around the same factoryPromise and fragment.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProviderLambda extends Lambda<Object> implements Function0<Object>
{
    final Function0<?> factoryPromise;
    final BaseFragment fragment;
    
    public ViewModelFactoryProviderLambda(final Function0<?> factoryPromise, final BaseFragment fragment) {
        super(0);
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }
    
    /**
     * Nothing is cached, so repeated invokes return distinct but equivalent factories.
     */
    public final BaseViewModelFactory createBaseViewModelFactory() {
        return new BaseViewModelFactory(this.factoryPromise, this.fragment);
    }
    
    @Override
    public Object invoke() {
        return this.createBaseViewModelFactory();
    }
}
