package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.f101.vrlite.base.components.CoroutineHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class VrPreviewScopeFactory extends Lambda implements Function0 {
    final VrPreviewViewModel viewModel;

    VrPreviewScopeFactory(final VrPreviewViewModel vrPreviewViewModel) {
        super(0);
        viewModel = vrPreviewViewModel;
    }

    /**
     * Each call launches a new remove-project job in viewModelScope. That job is cancelled when
     * the view model is cleared.
     */
    public final Job create() {
        return CoroutineHelper.launch(ViewModelKt.getViewModelScope((ViewModel)this.viewModel), (Function2)new RemoveProjectBlockAction(this.viewModel, null));
    }

    @Override
    public Object invoke() {
        return create();
    }
}
