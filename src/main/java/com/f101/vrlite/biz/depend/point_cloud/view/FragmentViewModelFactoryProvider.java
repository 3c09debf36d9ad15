/*
 * Lazily yields the shared AndroidViewModelFactory for the application of the fragment's host
 * activity. It is wrapped as a zero-argument Kotlin function, so the lookup is deferred until a
 * caller invokes it.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda<ViewModelProvider.AndroidViewModelFactory> implements Function0<ViewModelProvider.AndroidViewModelFactory>
{
    final BaseFragment fragment;
    
    public FragmentViewModelFactoryProvider(final BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    public final ViewModelProvider.AndroidViewModelFactory getViewModelFactory() {
        // A detached fragment has no activity. The null is folded into application, so one check
        // covers both a missing activity and a missing application.
        final FragmentActivity activity = this.fragment.getActivity();
        Application application;
        if (activity == null) {
            application = null;
        }
        else {
            application = activity.getApplication();
        }
        if (application != null) {
            // getInstance reuses one factory per process, so every successful call returns the
            // same object.
            final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            return factory;
        }
        // Thrown whenever the fragment is detached or its activity has no application.
        throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
    }
    
    @Override
    public ViewModelProvider.AndroidViewModelFactory invoke() {
        return this.getViewModelFactory();
    }
}
