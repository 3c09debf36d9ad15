/*
 * Returns, when invoked as a Kotlin no-argument function, the Application-scoped
 * AndroidViewModelFactory reached through the fragment's current activity. Resolution happens per
 * call, so the provider may be stored early but must be invoked only while the fragment is
 * attached.
 */
package com.f101.vrlite.biz.capture.view;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class AppViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseFragment fragment;

    public AppViewModelFactoryProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelProvider.AndroidViewModelFactory getViewModelFactory() {
        Application application;
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        // Without an activity there is no Application to reach; the null is left for the combined
        // check below.
        if (activity == null) {
            application = null;
        } else {
            application = activity.getApplication();
        }
        if (application == null) {
            // Thrown for both a null activity and a null Application, so a detached fragment fails
            // here and never reaches getInstance.
            throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
        }
        // getInstance reuses one process-wide factory, so every successful invoke yields the same
        // object.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "getInstance(application)");
        return factory;
    }

    @Override
    public Object invoke() {
        return getViewModelFactory();
    }
}
