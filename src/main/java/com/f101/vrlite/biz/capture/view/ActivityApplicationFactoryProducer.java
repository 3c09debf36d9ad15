/*
 * Zero-argument Kotlin function object that, when invoked, returns the shared
 * AndroidViewModelFactory for the application of the activity hosting the given fragment. invoke
 * forwards to createFactory, so the fragment only needs to be attached when the function runs, not
 * when it is built.
 */
package com.f101.vrlite.biz.capture.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

public final class ActivityApplicationFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final BaseFragment fragment;

    public ActivityApplicationFactoryProducer(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelProvider.AndroidViewModelFactory createFactory() {
        final FragmentActivity activity = fragment.getActivity();
        Application application;
        if (activity == null) {
            application = null;
        } else {
            application = activity.getApplication();
        }
        // A detached fragment has no activity, so application stays null and the call fails with
        // IllegalStateException instead of passing null to getInstance.
        if (application == null) {
            throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
        }
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory,"getInstance(application)");
        return factory;
    }

    @Override
    public Object invoke() {
        return createFactory();
    }
}
