/*
 * Starts project removal. Each call hands AsyncHelper.launch a block that runs
 * RemoveProjectBlockAction for the preview view model, and returns the resulting Job so the caller
 * can follow or cancel it.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.f101.vrlite.base.components.AsyncHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class VrPreviewRemoveProjectLauncher extends Lambda<Job> implements Function0<Job> {
    final VrPreviewViewModel viewModel;

    VrPreviewRemoveProjectLauncher(final VrPreviewViewModel vrPreviewViewModel) {
        super(0);
        viewModel = vrPreviewViewModel;
    }

    public final Job create() {
        // The scope passed is the view model's viewModelScope, which androidx cancels when the
        // view model is cleared.
        return AsyncHelper.launch(ViewModelKt.getViewModelScope((ViewModel)this.viewModel), (scope, c) -> new RemoveProjectBlockAction(this.viewModel).run(c));
    }

    @Override
    public Job invoke() {
        return create();
    }
}
