/*
 * ViewModel factory that delegates creation to a factory obtained from the supplied function, then
 * hands any resulting BaseViewModel to the fragment through registerBaseViewModel before returning
 * it.
 */
package com.f101.vrlite.biz.capture.view.floor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PromiseViewModelFactory implements ViewModelProvider.Factory {
    final BaseFragment fragment;

    final Function0<? extends ViewModelProvider.Factory> factoryPromise;

    public PromiseViewModelFactory(Function0<? extends ViewModelProvider.Factory> factoryPromise, BaseFragment fragment) {
        this.factoryPromise = factoryPromise;
        this.fragment = fragment;
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The supplier is called on each create, so the real factory is looked up per view model
        // rather than once.
        ViewModel viewModel = (T) factoryPromise.invoke().create(modelClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "factoryPromise().create(modelClass)");
        // Only BaseViewModel instances are registered; other view models are returned
        // unregistered.
        if (viewModel instanceof BaseViewModel) {
            fragment.registerBaseViewModel((BaseViewModel) viewModel);
        }
        return (T) viewModel;
    }
}
