/*
 * Creates view models by delegating to the Factory that factoryPromise returns. Each result that
 * is a BaseViewModel is then registered with the fragment before being returned.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class FragmentBaseViewModelFactory implements ViewModelProvider.Factory
{
    final Function0<?> factoryPromise;
    final BaseFragment fragment;
    
    public FragmentBaseViewModelFactory(final Function0<?> factoryPromise, final BaseFragment fragment) {
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }
    
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        // factoryPromise is re-invoked on each create rather than cached. Its result must be a
        // ViewModelProvider.Factory, or the cast throws ClassCastException.
        final T create = ((ViewModelProvider.Factory)this.factoryPromise.invoke()).create(clazz);
        final T t = create;
        // View models of the base type are registered with the fragment
        if (t instanceof BaseViewModel) {
            this.fragment.registerBaseViewModel((BaseViewModel)t);
        }
        return create;
    }
}
