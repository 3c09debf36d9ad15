/*
 * Lazy producer of RegisteringPromiseFactory. Each invoke creates a new factory from the stored
 * promise and owning activity, and nothing is cached.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.activity.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisteringPromiseHolder extends Lambda implements Function0 {
    /**
     * Delegate-factory supplier, forwarded unchanged to each RegisteringPromiseFactory.
     */
    final Function0 factoryPromise;
    final BaseActivity owner;

    public RegisteringPromiseHolder(Function0 function0, BaseActivity owner) {
        super(0);
        this.factoryPromise = function0;
        this.owner = owner;
    }

    public final RegisteringPromiseFactory createFactory() {
        return new RegisteringPromiseFactory(this.factoryPromise, this.owner);
    }

    @Override
    public Object invoke() {
        return this.createFactory();
    }
}
