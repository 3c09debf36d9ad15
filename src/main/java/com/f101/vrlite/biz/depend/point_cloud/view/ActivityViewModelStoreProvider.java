/*
 * Supplies the host activity's ViewModelStore as a zero-argument Kotlin function, so view models
 * kept in it live as long as the activity rather than the fragment.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import androidx.lifecycle.ViewModelStore;

import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore>
{
    final BaseFragment fragment;
    
    public ActivityViewModelStoreProvider(final BaseFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    public final ViewModelStore getActivityViewModelStore() {
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity.
        final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
    
    @Override
    public ViewModelStore invoke() {
        return this.getActivityViewModelStore();
    }
}
