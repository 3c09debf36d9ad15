/*
 * Lazily yields the shared AndroidViewModelFactory for the application behind the fragment's
 * activity. It is wrapped as a zero-argument Kotlin function, so the lookup waits until a caller
 * actually asks for the factory.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplicationViewModelFactoryProvider extends Lambda<ViewModelProvider.AndroidViewModelFactory> implements Function0<ViewModelProvider.AndroidViewModelFactory>
{
    final BaseFragment fragment;
    
    public ApplicationViewModelFactoryProvider(final BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    public final ViewModelProvider.AndroidViewModelFactory getViewModelFactory() {
        // getActivity returns null while the fragment is detached, and that null is carried into
        // application. Both the detached case and a missing application therefore end at the
        // single check below.
        final FragmentActivity activity = this.fragment.getActivity();
        Application application;
        if (activity == null) {
            application = null;
        }
        else {
            application = activity.getApplication();
        }
        if (application != null) {
            // getInstance keeps one factory per process, so repeated calls return the same object.
            final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            return factory;
        }
        // Reached whenever the fragment has no activity or the activity has no application.
        throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
    }
    
    @Override
    public ViewModelProvider.AndroidViewModelFactory invoke() {
        return this.getViewModelFactory();
    }
}
