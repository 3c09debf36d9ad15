/*
 * Supplies an AndroidViewModelFactory for the fragment's application, resolving the application
 * through the fragment's current activity on each invoke and throwing when no activity is
 * attached.
 */
package com.f101.vrlite.biz.capture.view.floor;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactoryProviderA extends Lambda<AndroidViewModelFactory> implements Function0<AndroidViewModelFactory> {

    public ViewModelFactoryProviderA(BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final BaseFragment fragment;

    @NotNull
    public final AndroidViewModelFactory invoke() {
        Application application = null;
        final FragmentActivity fragmentActivity = fragment.getActivity();
        // getActivity is null while the fragment is detached, which leaves application null.
        if (fragmentActivity != null) {
            application = fragmentActivity.getApplication();
        }
        // Fails fast with IllegalStateException rather than building a factory without an
        // Application.
        if (application == null) {
            throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
        }
        // getInstance keeps one process-wide factory, created on first use from this application,
        // and returns it on later calls.
        final AndroidViewModelFactory androidViewModelFactory = AndroidViewModelFactory.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(androidViewModelFactory, "getInstance(application)");
        return androidViewModelFactory;
    }
}
