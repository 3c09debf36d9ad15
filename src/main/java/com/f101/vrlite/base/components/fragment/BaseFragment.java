/*
 * Base fragment that inflates a layout, runs a fixed setup sequence and forwards UI requests to
 * its host. onCreateView inflates getLayoutId into rootView. onViewCreated then calls initData,
 * initViews and fetchData in that order, and onResume clears isFirstResume after the first resume.
 * The loading and toast helpers delegate to the host BaseActivity or the toast presenter, and
 * registerBaseViewModel ties a view model to this fragment's lifecycle.
 */
package com.f101.vrlite.base.components.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFragment
        extends TraceFragment {
    protected View rootView;
    /**
     * Stays true until the first onResume finishes, so a subclass that reads it in its own
     * onResume after calling super already sees false.
     */
    private boolean isFirstResume = true;

    /**
     * Throws the Kotlin uninitialized-property exception if read before onCreateView has set the
     * view.
     */
    protected final View getRootView() {
        View view = rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        return view;
    }

    protected final boolean isFirstResume() {
        return this.isFirstResume;
    }

    /**
     * The host must be a BaseActivity or the cast throws ClassCastException, and requireActivity
     * throws when the fragment is detached.
     */
    public final void hideLoading() {
        ((BaseActivity) requireActivity()).hideLoading();
    }

    protected abstract int getLayoutId();

    protected void initData() {}

    protected void initViews(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    protected void fetchData() {}

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(getLayoutId(), container, false)");
        setRootView(view);
        return getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isFirstResume = false;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Subclasses rely on this order: initData runs before initViews, and fetchData runs only
        // after the views are set up.
        initData();
        initViews(view);
        fetchData();
    }

    public final void registerBaseViewModel(@NotNull BaseViewModel<?, ?, ?> baseViewModel) {

        Intrinsics.checkNotNullParameter(baseViewModel, "viewModel");
        // launchWhenStarted runs the block only while the fragment's lifecycle is at least
        // STARTED, and cancels it when the lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new RegisterBaseViewModelAction(baseViewModel, this).invoke(continuation));
    }

    protected final void setFirstResume(boolean isFirstResume) {
        this.isFirstResume = isFirstResume;
    }

    protected final void setRootView(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        rootView = view;
    }

    public final void showLoading(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ((BaseActivity) requireActivity()).showLoading(text);
    }

    public final void showToast(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ToastPresenter.ToastPresenterFactory.createTextToast$default(ToastPresenter.FACTORY, requireContext(), text, 0, 0, 0, 0, 60, null).show();
    }
}
