/*
 * Starts the project-removal coroutine in the view model's scope and returns its Job without
 * waiting for it. A throwable raised inside removeProject goes to DeleteSpaceErrorHandler, which
 * logs it and posts a failure message.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModelKt;
import com.f101.vrlite.base.components.AsyncHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class CaptureRemoveProjectLauncher extends Lambda<Job> implements Function0<Job> {
    final CaptureViewModel viewModel;

    public final Job create() {
        return AsyncHelper.launch(ViewModelKt.getViewModelScope(viewModel), (scope, c) -> RemoveProjectBlockCoroutineKt.removeProject(viewModel, c), new DeleteSpaceErrorHandler(viewModel));
    }

    @Override
    public Job invoke() {
        return create();
    }

    CaptureRemoveProjectLauncher(CaptureViewModel viewModel) {
        // Arity 0 matches the no-argument Function0 contract this launcher implements.
        super(0);
        this.viewModel = viewModel;
    }

}
