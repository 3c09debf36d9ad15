/*
 * Wraps a delegate ViewModelProvider.Factory, fetched from a supplier, and registers each
 * BaseViewModel it creates with the fragment. The supplier is called inside every create rather
 * than at construction, so a delegate that requires an attached fragment is resolved only when the
 * framework requests a new view model.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

public final class ScopedFragmentViewModelFactory implements ViewModelProvider.Factory {
    final kotlin.jvm.functions.Function0 factoryProvider;
    final BaseFragment fragment;

    public ScopedFragmentViewModelFactory(kotlin.jvm.functions.Function0 factoryProvider, BaseFragment fragment) {
        this.factoryProvider = factoryProvider;
        this.fragment = fragment;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The supplier's result must be a ViewModelProvider.Factory; otherwise this cast throws
        // ClassCastException.
        T viewModel = (T) ((ViewModelProvider.Factory) this.factoryProvider.invoke()).create(modelClass);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "factoryPromise().create(modelClass)");
        // Ordinary ViewModel subclasses bypass registration and are returned as built.
        if (viewModel instanceof BaseViewModel) {
            this.fragment.registerBaseViewModel((BaseViewModel) viewModel);
        }
        return viewModel;
    }
}
