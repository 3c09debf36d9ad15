/*
 * Wraps another ViewModel factory. On each create call it asks factoryPromise for the real factory
 * and builds the requested ViewModel with it. If the result is a BaseViewModel, the owning
 * activity gets it through observeViewModel before it is returned.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

/**
 * 通过factoryPromise提供的工厂创建ViewModel，若为BaseViewModel则交给owner观察
 */
public final class ComponentViewModelFactory implements ViewModelProvider.Factory {
    final kotlin.jvm.functions.Function0 factoryPromise;
    final BaseActivity owner;

    public ComponentViewModelFactory(
            kotlin.jvm.functions.Function0 factoryPromise,
            BaseActivity owner
    ) {
        this.factoryPromise = factoryPromise;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The delegate is fetched again on every call. If the promise yields something that is not
        // a ViewModelProvider.Factory, this line throws ClassCastException.
        ViewModel viewModel = ((ViewModelProvider.Factory) factoryPromise.invoke()).create(modelClass);
        if (viewModel instanceof BaseViewModel) {
            owner.observeViewModel((BaseViewModel) viewModel);
        }
        return (T) viewModel;
    }
}
