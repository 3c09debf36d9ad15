/*
 * Lazy producer of ViewModelPromiseFactory. Each invoke creates a new factory from the stored
 * promise and owning activity, and keeps no reference to it.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelPromiseHolder extends Lambda implements Function0 {
    /**
     * Delegate-factory supplier, forwarded unchanged to each ViewModelPromiseFactory.
     */
    final Function0 factoryPromise;
    final BaseActivity owner;

    public ViewModelPromiseHolder(Function0 function0, BaseActivity owner) {
        super(0);
        this.factoryPromise = function0;
        this.owner = owner;
    }

    public final ViewModelPromiseFactory createFactory() {
        return new ViewModelPromiseFactory(this.factoryPromise, this.owner);
    }

    @Override
    public Object invoke() {
        return this.createFactory();
    }
}
