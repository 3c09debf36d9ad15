/*
 * Runs the home tab's MVI logic. handleEvent routes each view event to refresh, load-more,
 * open-space or help-center handling. The network work runs as coroutines in viewModelScope, and
 * each launch carries its own exception handler that turns failures into effects or a toast. The
 * suspend bodies are in shared functions outside the class. They reach the repository, pageIndex
 * and jumpToCapturePage through the static access$ bridges. Results go back to the view as effects
 * sent through sendEffect from the base class.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract;
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabRepository;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HomeTabViewModel extends BaseViewModel {
    /**
     * The companion has no members beyond its constructors.
     */
    public static final HomeTabViewModel.Companion Companion = new HomeTabViewModel.Companion((DefaultConstructorMarker) null);
    private final HomeTabRepository repository;
    /**
     * Paging cursor shared with the load-more coroutine body, which reads and updates it through
     * the access$ bridges. It starts at 2 for every new view model.
     */
    private long pageIndex;

    public HomeTabViewModel() {
        this.repository = new HomeTabRepository();
        this.pageIndex = 2L;
    }

    // Defaults bridge for buildBundle: bits 2 and 4 of the mask set the cell width and height to 0
    static Bundle buildBundle$default(HomeTabViewModel viewModel, SpaceInfoBean info, int cellWidth, int cellHeight,
            int mask, Object marker) {
        // Example: mask 6 sets both bits, so buildBundle receives width 0 and height 0 whatever
        // values were passed.
        return viewModel.buildBundle(info, (mask & 2) != 0 ? 0 : cellWidth, (mask & 4) != 0 ? 0 : cellHeight);
    }

    public static final HomeTabRepository access$getRepository$p(HomeTabViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * Following the coroutine calling convention, the result is either the Boolean or a suspension
     * marker, which is why the declared type is Object.
     */
    final Object isProjectEditable(SpaceInfoBean space, Continuation<? super Boolean> completion) {
        // Runs the edit check on the IO dispatcher and suspends until it yields a Boolean.
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> ProjectCanEditSuspendLambdaKt.getProjectCanEdit().invoke(space, (Continuation) continuation), completion);
    }

    public static final Object access$isProjectEditable(HomeTabViewModel viewModel, SpaceInfoBean space, Continuation completion) {
        return viewModel.isProjectEditable(space, completion);
    }

    /**
     * Launched on the Main dispatcher with a NetworkErrorHandler, so any uncaught failure in the
     * click handling shows a toast in the given context.
     */
    private final void openSpace(Context context, SpaceInfoBean space, int cellWidth, int cellHeight) {
        CoroutineScope scope = ViewModelKt.getViewModelScope((ViewModel) this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The click body receives this view model so it can call back into jumpToCapturePage
        // through its bridge.
        BuildersKt.launch(scope, dispatcher.plus(new NetworkErrorHandler(key, context)), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> ClickItemSuspendLambdaKt.getClickItem().invoke(space, context, this, cellWidth, cellHeight, (Continuation) continuation));
    }

    private final void openHelpCenter(FragmentActivity context) {
        // The help center is opened through a router URL string rather than an explicit activity
        // class.
        SmartRouter.buildRoute(context, "vrlite://helping_center").open();
    }

    /**
     * The bundle is built immediately. The provider is handed to sendEffect so the capture-page
     * effect is created from that bundle.
     */
    final void jumpToCapturePage(SpaceInfoBean space, int cellWidth, int cellHeight) {
        Bundle bundle = this.buildBundle(space, cellWidth, cellHeight);
        this.sendEffect(new Jump2CapturePageEffectProvider(bundle));
    }

    public static final void access$setPageIndex$p(HomeTabViewModel viewModel, long pageIndex) {
        viewModel.pageIndex = pageIndex;
    }

    public static final void access$jumpToCapturePage(HomeTabViewModel viewModel, SpaceInfoBean space, int cellWidth, int cellHeight) {
        viewModel.jumpToCapturePage(space, cellWidth, cellHeight);
    }

    final HomeTabRepository getRepository() {
        return repository;
    }

    final long getPageIndex() {
        return pageIndex;
    }

    final void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public static final long access$getPageIndex$p(HomeTabViewModel viewModel) {
        return viewModel.pageIndex;
    }

    /**
     * Copies the space's fields into a fresh Bundle for the capture page. is_new_project is always
     * false here, since the space already exists. Example: a space opened with cell width 180 and
     * height 240 yields cell_width 180 and cell_height 240, while the defaults bridge can force
     * either to 0.
     */
    final Bundle buildBundle(SpaceInfoBean info, int cellWidth, int cellHeight) {
        Bundle bundle = new Bundle();
        bundle.putString("space_name", info.getSpaceName());
        bundle.putLong("space_create_time", info.getSpaceCreateTime());
        bundle.putString("space_id", info.getSpaceId());
        // The status is cast to Serializable, so its type must implement that interface or the
        // cast throws.
        bundle.putSerializable("project_status", (Serializable) info.getProjectStatus());
        bundle.putLong("vr_id", info.getVrId());
        bundle.putBoolean("is_new_project", false);
        bundle.putInt("cell_width", cellWidth);
        bundle.putInt("cell_height", cellHeight);
        return bundle;
    }

    /**
     * Refresh runs on the Main dispatcher. If it fails, RefreshExceptionHandler sends the
     * refresh-stop effect so the view's spinner does not stay on.
     */
    private final void refresh() {
        CoroutineScope scope = ViewModelKt.getViewModelScope((ViewModel) this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        BuildersKt.launch(scope, dispatcher.plus(new RefreshExceptionHandler(key, this)), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> RefreshSuspendLambdaKt.getRefresh().invoke(this, (Continuation) continuation));
    }

    /**
     * Unlike refresh, load-more starts on the IO dispatcher. If it fails, LoadMoreExceptionHandler
     * sends an OnLoadMore effect with false and an empty list.
     */
    private final void loadMore() {
        CoroutineScope scope = ViewModelKt.getViewModelScope((ViewModel) this);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        BuildersKt.launch(scope, dispatcher.plus(new LoadMoreExceptionHandler(key, this)), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> FetchLoadMoreSuspendLambdaKt.getFetchLoadMore().invoke(this, (Continuation) continuation));
    }

    @Override
    public void handleEvent(ViewEvent event) {
        this.handleEvent((HomeTabContract.HomeTabEvent) event);
    }

    /**
     * Events matching none of the four branches are silently ignored.
     */
    protected void handleEvent(HomeTabContract.HomeTabEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof HomeTabContract.HomeTabEvent.Refresh) {
            this.refresh();
        } else if (event instanceof HomeTabContract.HomeTabEvent.LoadMore) {
            this.loadMore();
        } else if (event instanceof HomeTabContract.HomeTabEvent.OnClick) {
            HomeTabContract.HomeTabEvent.OnClick click = (HomeTabContract.HomeTabEvent.OnClick) event;
            this.openSpace(click.getContext(), click.getSpaceInfoBean(), click.getCellWidth(), click.getCellHeight());
        } else if (event instanceof HomeTabContract.HomeTabEvent.OnQuestionMarkClick) {
            this.openHelpCenter(((HomeTabContract.HomeTabEvent.OnQuestionMarkClick) event).getActivity());
        }

    }

    @Override
    public ViewState createInitialState() {
        return (ViewState) readState();
    }

    public HomeTabContract.HomeTabState readState() {
        return new HomeTabContract.HomeTabState();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
