/*
 * Lazy initializer that builds the loading dialog for one activity.
 */
package com.f101.vrlite.base.components.activity;

import com.f101.vrlite.base.components.loading.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingHelperInitializer extends Lambda implements Function0 {
    final BaseActivity activity;

    LoadingHelperInitializer(BaseActivity activity) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
    }

    public final LoadingDialog createLoadingHelper() {
        return new LoadingDialog(this.activity);
    }

    @Override
    public Object invoke() {
        // Each call builds a new dialog; the lazy holder calls it only once.
        return createLoadingHelper();
    }
}
