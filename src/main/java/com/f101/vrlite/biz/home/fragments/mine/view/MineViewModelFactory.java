/*
 * A ViewModelProvider.Factory that fetches a real factory from a Function0 on each create. Any
 * BaseViewModel it produces is registered with the fragment before being returned.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class MineViewModelFactory implements ViewModelProvider.Factory {
    final Function0 factoryPromise;
    final BaseFragment fragment;

    public MineViewModelFactory(Function0 factoryPromise, BaseFragment fragment) {
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }

    // Creates the model through the wrapped factory and registers base view models with the fragment.
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // factoryPromise is invoked anew on every create. Its result must be a
        // ViewModelProvider.Factory, such as the one ViewModelFactoryProvider returns, or the cast
        // throws ClassCastException.
        ViewModel vm = ((ViewModelProvider.Factory) factoryPromise.invoke()).create(modelClass);
        if(vm instanceof BaseViewModel) {
            this.fragment.registerBaseViewModel((BaseViewModel)vm);
        }

        // Unchecked cast; it relies on the inner factory honoring modelClass.
        return (T) vm;
    }
}
