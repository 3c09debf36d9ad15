/*
 * A Function0 that returns the application-wide AndroidViewModelFactory for the fragment's host
 * application. It can be called only while the fragment is attached to an activity.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final BaseFragment fragment;

    public ViewModelFactoryProvider(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelProvider.AndroidViewModelFactory getFactory() {
        // getActivity is null before attach and after detach. Either case ends in the exception
        // below, not a null factory.
        FragmentActivity activity = this.fragment.getActivity();
        Application application =
            activity != null ? activity.getApplication(): null;

        if(application ==null)
            throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
        else {
            // getInstance is keyed on the application, so view models built through it can receive
            // the Application.
            ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            return factory;
        }
    }

    @Override
    public Object invoke() {
        return this.getFactory();
    }
}
