/*
 * Lazy producer of RegisteringViewModelFactory. Each invoke builds a new factory from the stored
 * factory promise and owning activity, and nothing is cached between calls.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreatorPromiseHolder extends Lambda implements Function0 {
    /**
     * Supplier of the delegate factory, passed through unchanged to every factory built here.
     */
    final Function0 factoryPromise;
    final BaseActivity owner;

    public CreatorPromiseHolder(Function0 function0, BaseActivity owner) {
        super(0);
        this.factoryPromise = function0;
        this.owner = owner;
    }

    public final RegisteringViewModelFactory createFactory() {
        return new RegisteringViewModelFactory(this.factoryPromise, this.owner);
    }

    @Override
    public Object invoke() {
        return this.createFactory();
    }
}
