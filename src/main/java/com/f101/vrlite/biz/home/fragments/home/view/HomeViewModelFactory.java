/*
 * Adapts a lazily supplied ViewModelProvider.Factory so that every view model it creates is also
 * checked against the fragment. Creation is delegated entirely to the supplied factory. Results
 * built on BaseViewModel are then registered with the fragment before being returned to the
 * caller.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    final Function0<? extends ViewModelProvider.Factory> factoryPromise;
    final BaseFragment fragment;

    public HomeViewModelFactory(Function0<? extends ViewModelProvider.Factory> factoryPromise, BaseFragment fragment) {
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The supplier is invoked on every create call, not cached. Whatever factory it yields at
        // that moment builds the model.
        ViewModel viewModel = ((ViewModelProvider.Factory) this.factoryPromise.invoke()).create(modelClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "factoryPromise().create(modelClass)");
        // View models built on the common base are tied to the fragment
        if (viewModel instanceof BaseViewModel) {
            this.fragment.registerBaseViewModel((BaseViewModel) viewModel);
        }

        // The cast is unchecked and relies on the delegate returning an instance of the requested
        // class.
        return (T) viewModel;
    }
}
