/*
 * Builds view models through a Factory obtained lazily from factoryPromise. Any result that is a
 * BaseViewModel is then handed to the fragment through registerBaseViewModel.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class BaseViewModelFactory implements ViewModelProvider.Factory
{
    final Function0<?> factoryPromise;
    final BaseFragment fragment;
    
    public BaseViewModelFactory(final Function0<?> factoryPromise, final BaseFragment fragment) {
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }
    
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        // The promise is invoked again on every create call. A result that is not a
        // ViewModelProvider.Factory throws ClassCastException here.
        final T create = ((ViewModelProvider.Factory)this.factoryPromise.invoke()).create(clazz);
        final T t = create;
        // View models of the base type are registered with the fragment
        if (t instanceof BaseViewModel) {
            this.fragment.registerBaseViewModel((BaseViewModel)t);
        }
        return create;
    }
}
