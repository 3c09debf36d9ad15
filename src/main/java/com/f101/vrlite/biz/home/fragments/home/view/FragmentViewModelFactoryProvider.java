/*
 * Supplies the application-wide AndroidViewModelFactory for a fragment when called. The
 * application is reached through the fragment's current activity. If the fragment has no activity,
 * or that activity yields no application, the call fails instead of returning a factory.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda<ViewModelProvider.AndroidViewModelFactory> implements Function0<ViewModelProvider.AndroidViewModelFactory> {
    final BaseFragment fragment;

    public FragmentViewModelFactoryProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelProvider.AndroidViewModelFactory createAndroidViewModelFactory() {
        // The activity is read at call time rather than at construction, so the same provider
        // works once the fragment attaches even if it was created earlier.
        FragmentActivity activity = this.fragment.getActivity();
        Application application;
        if (activity == null) {
            application = null;
        } else {
            application = activity.getApplication();
        }

        // The null check covers both an unattached fragment and a null application, and both end
        // in the same exception.
        if (application != null) {
            // getInstance is a library call that shares one factory per application, so repeated
            // calls hand back that factory rather than building new ones.
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            Intrinsics.checkNotNullExpressionValue(factory, "getInstance(application)");
            return factory;
        } else {
            throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
        }
    }

    @Override
    public ViewModelProvider.AndroidViewModelFactory invoke() {
        return createAndroidViewModelFactory();
    }
}
