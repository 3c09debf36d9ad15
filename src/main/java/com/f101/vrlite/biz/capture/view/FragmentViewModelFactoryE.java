/*
 * ViewModelProvider.Factory that wraps another factory, obtained from a producer function, and
 * hooks the view models it creates into the given fragment. The producer is invoked on every
 * create call, so the inner factory is resolved only when a view model is actually requested.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

public final class FragmentViewModelFactoryE implements ViewModelProvider.Factory {

    final kotlin.jvm.functions.Function0 factoryProducer;
    final BaseFragment fragment;

    public FragmentViewModelFactoryE(kotlin.jvm.functions.Function0 factoryProducer, BaseFragment fragment) {
        this.factoryProducer = factoryProducer;
        this.fragment = fragment;
    }

    // Delegates to the produced factory and registers created base view models with the fragment
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The producer's result is cast to ViewModelProvider.Factory, so a producer returning any
        // other type fails here with ClassCastException.
        final ViewModel viewModel = ((ViewModelProvider.Factory)factoryProducer.invoke()).create(modelClass);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel,"factoryPromise().create(modelClass)");
        // View models not derived from BaseViewModel are returned without registration.
        if (viewModel instanceof BaseViewModel) {
            fragment.registerBaseViewModel((BaseViewModel) viewModel);
        }
        return (T) viewModel;
    }
}
