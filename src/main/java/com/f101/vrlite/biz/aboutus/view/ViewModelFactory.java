/*
 * ViewModelProvider.Factory that hands creation to a factory fetched from factoryProvider and then
 * connects the new view model to the activity. The provider is invoked on every create call, so
 * each call uses whatever factory it returns at that moment.
 */
package com.f101.vrlite.biz.aboutus.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    final BaseActivity activity;
    final Function0 factoryProvider;

    public ViewModelFactory(Function0 factoryPromise, BaseActivity baseActivity) {
        this.factoryProvider = factoryPromise;
        this.activity = baseActivity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ViewModel viewModel = ((ViewModelProvider.Factory) this.factoryProvider.invoke()).create(modelClass);
        // Let the activity observe view models of its own base type
        if (viewModel instanceof BaseViewModel) {
            this.activity.observeViewModel((BaseViewModel) viewModel);
        }
        // This is an unchecked cast; it relies on the delegate factory returning an instance of
        // modelClass.
        return (T) viewModel;
    }
}
