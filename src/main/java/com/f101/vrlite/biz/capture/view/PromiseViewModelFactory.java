/*
 * View model factory that hands creation to another factory obtained by invoking its promise. Any
 * result that is a BaseViewModel is registered with the owning activity through observeViewModel
 * before it is returned.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PromiseViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Invoked on every create call, so the supplier decides whether each call gets a new or a
     * shared delegate.
     */
    final Function0 factoryPromise;
    /**
     * Activity that starts observing each BaseViewModel this factory creates.
     */
    final BaseActivity owner;

    public PromiseViewModelFactory(Function0 function0, BaseActivity owner) {
        this.factoryPromise = function0;
        this.owner = owner;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        ViewModel vm = ((ViewModelProvider.Factory)this.factoryPromise.invoke()).create(modelClass);
        // Throws IllegalStateException if the delegate returns null, so the registration below
        // never sees null.
        Intrinsics.checkExpressionValueIsNotNull(vm, "factoryPromise().create(modelClass)");
        // Lets the owner observe view models built on its own base class
        if (vm instanceof BaseViewModel) {
            this.owner.observeViewModel((BaseViewModel)vm);
        }

        // Unchecked cast that relies on the delegate returning an instance of modelClass.
        return (T) vm;
    }
}
