/*
 * Drives the capture screen in an MVI pattern. Events arrive at handleEvent and are reduced into
 * CaptureState, turned into effects or actions such as popups, guides and navigation, or handed to
 * coroutines launched on the view model scope. The child view models for point cloud, algorithm
 * workflow, vertical view, trace, panorama camera and restore are injected by the BindViewModel
 * event, and many handlers dereference them, so that event must arrive first. Algorithm workflow
 * results come back through static dispatch methods into private handlers, and each handler starts
 * its own coroutine. Upload needs a logged-in user and every vertical-view point cloud locked.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.base.components.AsyncHelper;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.bean.PointCloudBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.store.StoreModel;
import com.f101.vrlite.biz.capture.ui.EnabledChecker;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup;
import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup.Btn.ButtonStyle;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.screenshot.ScreenshotCapturer;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel;
import com.f101.vrlite.biz.depend.settings.UserGuideSettings;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.services.ServiceLocator;
import com.ss.android.agilelogger.ALog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

//拍摄流程逻辑页
public final class CaptureViewModel extends BaseViewModel<CaptureContract.CaptureState, CaptureContract.CaptureEvent, CaptureContract.CaptureEffect> {
    /**
     * Child view models stay null until bindViewModels assigns them from the BindViewModel event,
     * so any method that dereferences one of them before that throws NullPointerException.
     */
    private PointCloudViewModel pointCloudViewModel;
    private AlgorithmWorkflowViewModel algorithmWorkflowViewModel;
    private VerticalViewViewModel verticalViewViewModel;
    private PointCloudCaptureViewModel pageViewModel;
    private PanoramaCameraViewModel panoramaCameraViewModel;
    private RestoreViewModel restoreViewModel;
    /**
     * The store is built on the first getCaptureStore call, with the CaptureStoreModelProvider
     * singleton as initializer, and the same instance is returned on every later call.
     */
    private final Lazy captureRepository = LazyKt.lazy(CaptureStoreModelProvider.INSTANCE);
    /**
     * A single listener instance, constructed with this view model, is handed to both the point
     * cloud and the vertical view models by injectFloorListeners.
     */
    private final FloorActionListener floorListener = new PointCloudCallback(this);

    private final StoreModel getCaptureStore() {
        return (StoreModel) this.captureRepository.getValue();
    }

    @Override
    protected void handleEvent(CaptureContract.CaptureEvent event) {
        // Dispatches on the event's type, and an event that matches no branch is silently ignored.
        // RefreshData is the one event that is reduced into state right here without a helper
        // method.
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof CaptureContract.CaptureEvent.InitSpace) {
            handleInitSpace((CaptureContract.CaptureEvent.InitSpace) event);
        } else if (event instanceof CaptureContract.CaptureEvent.BindViewModel) {
            bindViewModels((CaptureContract.CaptureEvent.BindViewModel) event);
        } else if (event instanceof CaptureContract.CaptureEvent.InitTranslation) {
            initTranslation();
        } else if (event instanceof CaptureContract.CaptureEvent.ShowProjectStatus) {
            showActionMenu(((CaptureContract.CaptureEvent.ShowProjectStatus) event).getCaptureParams());
        } else if (event instanceof CaptureContract.CaptureEvent.SwitchingFloor) {
            CaptureContract.CaptureEvent.SwitchingFloor floor = (CaptureContract.CaptureEvent.SwitchingFloor) event;
            switchFloor(floor.getFloor(), floor.isSelected());
        } else if (event instanceof CaptureContract.CaptureEvent.RefreshData) {
            this.setState(new RefreshDataStateReducer(event));
        } else if (event instanceof CaptureContract.CaptureEvent.ScreenShot) {
            captureScreenshot(((CaptureContract.CaptureEvent.ScreenShot) event).getSurfaceView());
        }
    }

    /**
     * Builds a new default state on every call from the literals 0, two empty strings,
     * SpaceWorkStatus.IDLE, false, 1 and an empty list, so no state instance is shared between
     * calls; createInitialState returns this.
     */
    public CaptureContract.CaptureState getMutableState() {
        return new CaptureContract.CaptureState(0, "", "", SpaceWorkStatus.IDLE, false, 1, (List) (new ArrayList()));
    }

    // Instance accessors for the Kotlin helpers of this view model (AddPointCloudCoroutine, ...).
    public final PointCloudViewModel getPointCloudViewModel() {
        return this.pointCloudViewModel;
    }

    public final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel() {
        return this.algorithmWorkflowViewModel;
    }

    public final VerticalViewViewModel getVerticalViewViewModel() {
        return this.verticalViewViewModel;
    }

    public final RestoreViewModel getRestoreViewModel() {
        return this.restoreViewModel;
    }

    public final PanoramaCameraViewModel getPanoramaCameraViewModel() {
        return this.panoramaCameraViewModel;
    }

    public final PointCloudCaptureViewModel getTraceViewModel() {
        return this.pageViewModel;
    }

    /**
     * Hands the algorithm the current pose of every point cloud of the vertical view (after a
     * restore or a lock), keyed by point-cloud id.
     */
    public static final void refreshAlgorithmFeatures(CaptureViewModel viewModel) {
        // The LinkedHashMap keeps the vertical view map's iteration order. An empty map still
        // sends an update event, only with no poses in it. Both verticalViewViewModel and
        // algorithmWorkflowViewModel must already be bound.
        java.util.Map<Long, float[]> poses = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<Long, PointCloud> entry : viewModel.verticalViewViewModel.getState().getPointCloudMap().entrySet()) {
            poses.put(entry.getKey(), entry.getValue().getTransformMatrix());
        }
        viewModel.algorithmWorkflowViewModel.sendEvent(new AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowUpdateViewportPose(poses));
    }

    public final StoreModel getCaptureRepository() {
        return this.getCaptureStore();
    }

    public final CaptureContract.CaptureState getStateValue() {
        return this.getState();
    }

    /**
     * The static forwarders below take the instance as their first argument and let code outside
     * the class reach private methods and fields.
     */
    public static final void upload(CaptureViewModel viewModel) {
        viewModel.upload();
    }

    public static final void dispatchUploadFailure(CaptureViewModel viewModel, UploadItem item) {
        viewModel.showUploadFailure(item);
    }

    public static final void showRemoveProjectDialog(CaptureViewModel viewModel) {
        viewModel.showRemoveProjectDialog();
    }

    public static final AlgorithmWorkflowViewModel getAlgorithmWorkflowViewModel(CaptureViewModel viewModel) {
        return viewModel.algorithmWorkflowViewModel;
    }

    public static final PointCloudViewModel getPointCloudViewModel(CaptureViewModel viewModel) {
        return viewModel.pointCloudViewModel;
    }

    public static final void dispatchMultiFloorGuideCheck(CaptureViewModel viewModel) {
        viewModel.checkMultiFloorGuide();
    }

    public static final VerticalViewViewModel getVerticalViewViewModel(CaptureViewModel viewModel) {
        return viewModel.verticalViewViewModel;
    }

    public static final StoreModel getCaptureRepository(CaptureViewModel viewModel) {
        return viewModel.getCaptureStore();
    }

    public static final RestoreViewModel getRestoreViewModel(CaptureViewModel viewModel) {
        return viewModel.restoreViewModel;
    }

    public static final PointCloudCaptureViewModel getPageViewModel(CaptureViewModel viewModel) {
        return viewModel.pageViewModel;
    }

    public static final void dispatchWorkflowAdd(CaptureViewModel viewModel, AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult result) {
        viewModel.handleWorkflowAdd(result);
    }

    public static final void dispatchWorkflowLock(CaptureViewModel viewModel, AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult result) {
        viewModel.handleWorkflowLock(result);
    }

    public static final void dispatchWorkflowRemove(CaptureViewModel viewModel, AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult result) {
        viewModel.handleWorkflowRemove(result);
    }

    public static final PanoramaCameraViewModel getPanoramaCameraViewModel(CaptureViewModel viewModel) {
        return viewModel.panoramaCameraViewModel;
    }

    public static final void dispatchWorkflowUnlock(CaptureViewModel viewModel, AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult result) {
        viewModel.handleWorkflowUnlock(result);
    }

    public static final void dispatchUserGuideCheck(CaptureViewModel viewModel, Boolean locked) {
        viewModel.checkShowNewUserGuides(locked);
    }

    // Default-argument variant: bit 0 of the mask means "locked" was omitted
    static void checkShowNewUserGuides$default(CaptureViewModel viewModel, Boolean locked, int mask, Object marker) {
        // For example, mask 1 together with locked=false still passes null, and so guide 2 is not
        // offered.
        viewModel.checkShowNewUserGuides((mask & 1) != 0 ? null : locked);
    }

    public static final void dispatchMessage(CaptureViewModel viewModel, String msg) {
        viewModel.showMessage(msg);
    }

    private final void showUploadFailure(UploadItem item) {
        // Only an error message containing the marker text goes out as a single alert action. Any
        // other message, null included, yields a failure popup effect followed by a toast effect.
        String message = item.getErrorMsg();
        if (message != null && StringsKt.contains(message, "空楼层", false)) {
            this.sendAction(new UploadFailureAlertProvider(item));
        } else {
            this.sendEffect(new UploadItemFailurePopupProvider(item, this));
            this.sendEffect(UploadItemFailureToastProvider.INSTANCE);
        }
    }

    private final void checkShowNewUserGuides(Boolean locked) {
        List guides = new ArrayList();
        // Guide 2 needs locked to be exactly false. Both null and true skip it.
        boolean showSelectionGuide = !UserGuideSettings.INSTANCE.isManuallyAlignGuideShown();
        int lockedCount;
        if (showSelectionGuide && Intrinsics.areEqual(locked, false)) {
            guides.add(2);
        }

        List pointClouds = ((CaptureContract.CaptureState) this.getState()).getPointClouds();
        // A null or empty point-cloud list skips guides 3, 4 and 5 entirely, so only guide 2 can
        // be sent in that case.
        if (pointClouds != null && !((Collection) pointClouds).isEmpty()) {
            lockedCount = 0;
            Iterator iterator = pointClouds.iterator();
            while (iterator.hasNext()) {
                PointCloudBean it = (PointCloudBean) iterator.next();
                if (it.getVrLitePointCloud().getLockState() == LockState.LOCKED) {
                    ++lockedCount;
                    // This guard throws if the int counter wraps past its maximum.
                    if (lockedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }

            // The lock counts must match exactly. With lock states [LOCKED, LOCKED, LOCKED,
            // UNLOCKED] lockedCount is 3, so guide 3 is added and guide 4 is not. A single locked
            // cloud adds only guide 4, and two locked clouds add neither.
            if (!UserGuideSettings.INSTANCE.isSetModelCorrectGuideShown() && lockedCount == 3) {
                guides.add(3);
            }

            if (!UserGuideSettings.INSTANCE.isSetCapturingPointGuideShown() && lockedCount == 1) {
                guides.add(4);
            }

            // The first cloud's floor is the reference floor. The list is non-empty at this point,
            // so first() cannot throw.
            long firstFloor = ((PointCloudBean) CollectionsKt.first(pointClouds)).getFloor();
            Iterator secondIterator = ((CaptureContract.CaptureState) this.getState()).getPointClouds().iterator();
            // Any cloud on another floor adds 5 once. With floors [1, 2, 2] the list gets 5
            // once.
            while (secondIterator.hasNext()) {
                PointCloudBean bean = (PointCloudBean) secondIterator.next();
                if (firstFloor != bean.getFloor() && !UserGuideSettings.INSTANCE.isAlignMultiFloorGuideShown()) {
                    guides.add(5);
                    break;
                }
            }
        }

        // The guides go out together in one effect, in the order 2, 3, 4, 5. With locked=false, no
        // guide seen yet, one locked cloud and floors [1, 2], the list is [2, 4, 5]. An empty list
        // sends nothing.
        if (!((Collection) guides).isEmpty()) {
            Log.d("CaptureViewModel", "checkShowNewUserGuides -> " + guides);
            this.sendEffect(new NewUserGuideListEffectProvider(guides));
        }

    }

    private final void showMessage(String msg) {
        // Every message shown to the user goes through this single error popup effect.
        this.sendEffect(new ErrorPopupEffectProvider(msg));
    }


    /**
     * The fields must be set before the listener injection and the two launches, because those
     * read them. Methods that read verticalViewViewModel, such as upload and captureScreenshot,
     * depend on this event having arrived first.
     */
    private final void bindViewModels(CaptureContract.CaptureEvent.BindViewModel event) {
        this.verticalViewViewModel = event.getVerticalViewViewModel();
        this.pointCloudViewModel = event.getPointCloudViewModel();
        this.algorithmWorkflowViewModel = event.getAlgorithmWorkflowViewModel();
        this.pageViewModel = event.getTraceViewModel();
        this.panoramaCameraViewModel = event.getPanoramaCameraViewModel();
        this.restoreViewModel = event.getRestoreViewModel();
        this.injectFloorListeners();
        this.launchAlgorithmWorkflowInit();
        this.launchRestoreInit();
    }

    private final void launchRestoreInit() {
        // Passes this view model into initRestoreViewModel, which runs in a coroutine on the view
        // model scope and reads the child view models bound just before it.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> InitRestoreCoroutineKt.initRestoreViewModel(this, c));
    }

    private final void captureScreenshot(SurfaceView view) {
        // The second argument is true only when the vertical view holds at least one point cloud.
        // verticalViewViewModel must already be bound.
        ScreenshotCapturer.Companion.getInstanceLazy().captureView(view, !((VerticalViewContract.VerticalViewState)this.verticalViewViewModel.getState()).getPointCloudMap().isEmpty());
    }

    private final void initTranslation() {
    }

    private final void handleInitSpace(CaptureContract.CaptureEvent.InitSpace event) {
        ALog.i("VrLite.capture.KeyStep", "CaptureViewModel.initSpace() 初始化拍摄页面");
        long homeId = event.getVrId();
        // A vrId of 0 gives an empty name, and a vrId of 42 gives "VR42".
        String name = homeId == 0L ? "" : "VR" + homeId;
        this.setState(new InitSpaceStateReducer(event, name));
        // The reducer is applied first, and only then are the project-status and upload-status
        // subscribers launched, each in its own coroutine.
        this.launchProjectLoad();
        this.launchProjectRefresh();
    }

    private final void launchAlgorithmWorkflowInit() {
        // Runs the workflow initialisation with this view model on the view model scope. It relies
        // on algorithmWorkflowViewModel having been assigned in bindViewModels.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> CaptureInitAlgorithmWorkflowKt.initAlgorithmWorkflowViewModel(this, c));
    }

    private final void checkMultiFloorGuide() {
        // firstOrNull returns null for an empty list, so no effect is sent. Floors [3, 3] send
        // nothing, and floors [3, 4] send the effect once, unless that guide has already been
        // shown.
        PointCloudBean firstPoint = (PointCloudBean) CollectionsKt.firstOrNull(((CaptureContract.CaptureState) this.getState()).getPointClouds());
        Long startTag = firstPoint != null ? firstPoint.getFloor() : null;
        if (startTag != null) {
            long firstFloor = startTag;
            Iterator iterator = ((CaptureContract.CaptureState) this.getState()).getPointClouds().iterator();

            while(iterator.hasNext()) {
                PointCloudBean cloud = (PointCloudBean) iterator.next();
                // Like guide 5 in checkShowNewUserGuides, the effect is sent once in total when
                // any cloud's floor differs from the first.
                if (firstFloor != cloud.getFloor() &&
                        !UserGuideSettings.INSTANCE.isAlignMultiFloorGuideShown()) {
                    this.sendEffect(NewUserGuideEffectProvider.INSTANCE);
                    break;
                }
            }
        }
    }

    private final void handleWorkflowAdd(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult event) {
        // Each workflow result handler launches its own coroutine with a matching error handler.
        // Unlock uses the general CaptureErrorHandler instead of a dedicated one.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> AddPointCloudCoroutineKt.addPointCloud(this, event, c), new AddPointErrorHandler(this));
    }

    private final void handleWorkflowLock(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult event) {
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> CaptureLockPointCloudKt.lockPointCloud(this, event, c), new LockPointErrorHandler(this));
    }

    private final void handleWorkflowUnlock(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult event) {
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new PointCloudUnlockAction(this, event).run(c), new CaptureErrorHandler(this));
    }

    private final void handleWorkflowRemove(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult event) {
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> RemovePointCloudCoroutineKt.removePointCloud(this, event, c), new RemovePointErrorHandler(this));
    }

    private final void switchFloor(long floor, boolean isFloorChange) {
        // No error handler is passed here, unlike the workflow result handlers. isFloorChange
        // carries the event's isSelected flag.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new SwitchingFloorAction(floor, this, isFloorChange).run(c));
    }

    private final void injectFloorListeners() {
        // Both target view models must be bound. bindViewModels calls this only after it has
        // assigned them.
        this.pointCloudViewModel.sendEvent(new PointCloudContract.PointCloudEvent.InjectFloorListener(this.floorListener));
        this.verticalViewViewModel.sendEvent(new VerticalViewContract.VerticalViewEvent.InjectFloorListener(this.floorListener));
    }

    public final FloorActionListener getFloorListener() {
        return this.floorListener;
    }

    public final CaptureContract.CaptureState readState() {
        return this.getState();
    }

    private final void showActionMenu(Bundle bundle) {
        // showRetry becomes true only in RESOLVED_FAILED, and it is passed to the popup by
        // reference.
        Ref.BooleanRef showRetry = new Ref.BooleanRef();
        SpaceWorkStatus state = ((CaptureContract.CaptureState) this.getState()).getProjectStatus();
        // This label is kept in IDLE, SHOOTING and RESOLVED_SUCCESS. UPLOADING, RESOLVING,
        // ILLEGAL_STATE and the default case clear it, and a cleared label means no first button.
        String retryText = "上传空间";
        PointCloudViewModel pointCloudModel;
        boolean uploadEnabled;
        boolean showDelete;
        boolean deleteEnabled;
        switch (state) {
            case IDLE:
                pointCloudModel = this.pointCloudViewModel;
                // This throws UninitializedPropertyAccessException when BindViewModel has not
                // arrived yet, so the IDLE and SHOOTING menus require bound view models.
                if (pointCloudModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointCloudViewModel");
                }

                // Upload is enabled only while no shot is in progress.
                uploadEnabled = !isShooting();
                showDelete = true;
                deleteEnabled = true;
                break;
            case UPLOADING:
                // While uploading, the delete button is shown but disabled, and no upload button
                // appears.
                retryText = null;
                uploadEnabled = true;
                showDelete = true;
                deleteEnabled = false;
                break;
            case RESOLVED_FAILED:
                // RESOLVED_FAILED falls through on purpose. It sets only the retry flag and then
                // takes the UPLOAD_FAILED label and button flags.
                showRetry.element = true;
            case UPLOAD_FAILED:
                retryText = "重新上传";
                uploadEnabled = true;
                showDelete = true;
                deleteEnabled = true;
                break;
            case SHOOTING:
                pointCloudModel = this.pointCloudViewModel;
                if (pointCloudModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointCloudViewModel");
                }

                uploadEnabled = !isShooting();
                showDelete = true;
                deleteEnabled = true;
                break;
            case RESOLVED_SUCCESS:
                uploadEnabled = true;
                showDelete = true;
                deleteEnabled = true;
                break;
            case RESOLVING:
                retryText = null;
                uploadEnabled = true;
                showDelete = true;
                deleteEnabled = true;
                break;
            case ILLEGAL_STATE:
                // After the error popup, ILLEGAL_STATE falls into the default case, which shows
                // neither the upload button nor the delete button.
                showMessage("非法空间状态");
            default:
                retryText = null;
                uploadEnabled = true;
                showDelete = false;
                deleteEnabled = true;
                break;
        }

        List buttons = (List)(new ArrayList());
        CharSequence retrySequence = retryText;
        // A null or empty label adds no upload or retry button. When the button is added, its
        // enabled flag is uploadEnabled.
        if (!(retrySequence == null || retrySequence.length() == 0)) {
            buttons.add(new FloatingMenuPopup.Btn(ButtonStyle.BLUE, retryText, new UploadClickListener(this), uploadEnabled));
        }

        int id;
        Context context;
        String text;
        // Buttons are added in this order: upload or retry, then remove, then rename, then
        // feedback. The remove button's enabled flag is deleteEnabled.
        if (showDelete) {
            id = CaptureResources.CaptureStrings.capture_remove_project;
            context = AppContextLocator.getAppContext().getApplication();
            text = context.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getAppContext().getString(id)");
            buttons.add(new FloatingMenuPopup.Btn(ButtonStyle.BLACK, text, new CaptureRemoveClickListener(this), deleteEnabled));
        }
        ButtonStyle style = ButtonStyle.BLACK;
        id = CaptureResources.CaptureStrings.capture_rename_project;
        context = AppContextLocator.getAppContext().getApplication();
        text = context.getString(id);
        Intrinsics.checkNotNullExpressionValue(text, "getAppContext().getString(id)");
        EnabledChecker listener = (EnabledChecker)(new RenameClickListener(this));
        // The rename and feedback buttons are appended in every state and are always enabled.
        buttons.add(new FloatingMenuPopup.Btn(style, text, listener, true));
        style = ButtonStyle.ORANGE;
        id = CaptureResources.CaptureStrings.capture_project_problem_feedback;
        context = AppContextLocator.getAppContext().getApplication();
        text = context.getString(id);
        Intrinsics.checkNotNullExpressionValue(text, "getAppContext().getString(id)");
        listener = (EnabledChecker)(new ProblemFeedbackClickListener(this));
        buttons.add(new FloatingMenuPopup.Btn(style, text, listener, true));
        // The popup effect receives this view model, null, the shared showRetry reference and the
        // finished button list.
        this.sendEffect(new ProjectStatusPopupProvider(this, null, showRetry, buttons));
    }

    /** A shot is in progress: the camera is capturing and its point cloud is still to come. */
    private final boolean isShooting() {
        // A null camera view model counts as not shooting, so the upload button stays enabled
        // before binding.
        return this.panoramaCameraViewModel != null
                && this.panoramaCameraViewModel.getState().getCameraStatus() == com.f101.vrlite.biz.capture.contract.CaptureConnectState.Capturing;
    }

    private final void showRemoveProjectDialog() {
        // The removal job is wrapped here, not started; the provider receives it as a function.
        this.sendAction(new DeleteSpaceDialogProvider(new CaptureRemoveProjectLauncher(this)));
    }

    private final void upload() {
        ALog.i("VrLite.capture.KeyStep", "CaptureViewModel.upload() 上传项目");
        // A user who is not logged in gets only the NavigateToLoginActionProvider action and no upload.
        if (!ServiceLocator.getService(IAccountApi.class).getUserApi().isLoggedIn()) {
            this.sendAction(NavigateToLoginActionProvider.INSTANCE);
        } else {
            // This reads verticalViewViewModel directly, so BindViewModel must already have
            // arrived.
            Iterable pointClouds = (Iterable) ((VerticalViewContract.VerticalViewState) this.verticalViewViewModel.getState()).getPointCloudMap().values();
            boolean allLocked = true;
            Iterator iterator = pointClouds.iterator();
            // The loop stops at the first cloud that is not LOCKED. An empty map leaves allLocked
            // true, so the upload is launched. With states [LOCKED, UNLOCKED] the upload is
            // refused and the message is shown.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object it = iterator.next();
                if (!(((PointCloud) it).getLockState() == LockState.LOCKED)) {
                    allLocked = false;
                    break;
                }
            }

            if (allLocked) {
                // The sync-state listener is built before the launch and captured by the
                // coroutine, which calls uploadProject with it. UploadErrorHandler receives any
                // failure.
                RemoteSyncStateListener listener = new RemoteSyncStateListener(this);
                AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> UploadProjectCoroutineKt.uploadProject(this, listener, c), new UploadErrorHandler(this));
            } else {
                this.showMessage("上传失败，存在未对齐点位，需完成对齐");
            }
        }
    }

    private final void launchProjectLoad() {
        // The project-status subscriber gets the launching coroutine's scope, so any work it
        // starts runs within that scope.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new ProjectStatusSubscriber(this).subscribe(scope, c));
    }

    private final void launchProjectRefresh() {
        // This is the same pattern as launchProjectLoad, but for the upload-status subscriber.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new UploadProjectStatusSubscriber(this).subscribe(scope, c));
    }

    @Override
    protected void onCleared() {
        // The base class is cleaned up first, and only then is the departure logged.
        super.onCleared();
        ALog.i("VrLite.capture.KeyStep", "CaptureViewModel.onCleared() 离开拍摄页");
    }

    @Override
    public CaptureContract.CaptureState createInitialState() {
        // Every initial state is built fresh by getMutableState.
        return this.getMutableState();
    }
}
