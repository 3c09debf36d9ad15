/*
 * MVI view model for the VR preview. handleEvent dispatches by event type: RefreshData and
 * InitSpace replace state through reducer objects, and ShowProjectStatus starts a coroutine that
 * collects project state. Deletion is sent as an action whose dialog receives a launcher bound to
 * this model, and the store model is built lazily on first access. State starts with a zero id,
 * empty strings and IDLE status until InitSpace fills it.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModelKt;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import com.f101.vrlite.biz.capture.store.StoreModel;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VrPreviewViewModel extends BaseViewModel {
    @Override
    public ViewState createInitialState() {
        return initialState();
    }

    /**
     * 首次数据通过 InitSpace event 初始化
     */
    public VrPreviewContract.VrPreviewState initialState() {
        return new VrPreviewContract.VrPreviewState(
                0L,
                "",
                "",
                SpaceWorkStatus.IDLE,
                ""
        );
    }

    @Override
    protected void handleEvent(ViewEvent event) {
        // The cast means any ViewEvent that is not a VrPreviewEvent throws ClassCastException
        // here.
        handleEvent((VrPreviewContract.VrPreviewEvent) event);
    }

    protected void handleEvent(VrPreviewContract.VrPreviewEvent event) {
        // Any other VrPreviewEvent subtype matches no branch and is ignored.
        if (event instanceof VrPreviewContract.VrPreviewEvent.RefreshData) {
            setState(new RefreshDataState(event));
        } else if (event instanceof VrPreviewContract.VrPreviewEvent.ShowProjectStatus) {
                // Each ShowProjectStatus event launches another collector in viewModelScope, and
                // the scope cancels all of them when the model is cleared.
                startCollecting();
        } else if (event instanceof VrPreviewContract.VrPreviewEvent.InitSpace) {
            handleInitSpace((VrPreviewContract.VrPreviewEvent.InitSpace) event);
        }
    }

    private final void handleInitSpace(VrPreviewContract.VrPreviewEvent.InitSpace event) {
        // A vrId of 0 maps to an empty string, and any other id becomes its decimal text. For
        // example, 42 gives "42".
        String panoramaUrl = event.getVrId() == 0L ? "": String.valueOf(event.getVrId());
        setState(new InitSpaceState(event, panoramaUrl));
    }

    public static final void showRemoveProjectDialog(VrPreviewViewModel model) {
        model.showRemoveProjectDialog();
    }

    public static final StoreModel getCaptureRepository(VrPreviewViewModel model) {
        return model.getCaptureRepository();
    }

    private final StoreModel getCaptureRepository() {
        return (StoreModel) captureRepository.getValue();
    }

    private final void showRemoveProjectDialog() {
        sendAction(new VrPreviewRemoveDialogProvider(new VrPreviewRemoveProjectLauncher(this)));
    }

    private final void startCollecting() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, c) -> ShowProjectStateCoroutineKt.showProjectState(this, c));
    }

    private final Lazy<StoreModel> captureRepository = LazyKt.lazy(VrPreviewStoreModelProvider.INSTANCE);
}
