package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ShowLoadingDialogProvider extends Lambda implements Function0 {
    public static final ShowLoadingDialogProvider INSTANCE = new ShowLoadingDialogProvider();

    ShowLoadingDialogProvider() {
        super(0);
    }

    /**
     * Wraps a new OpenImagePickerCoroutine in a FragmentAction on each call. No loading text is
     * involved, despite the name.
     */
    public final BaseAction createLoadingDialog() {
        Function2 openImagePicker = (Function2<com.f101.vrlite.base.components.fragment.BaseFragment, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                (fragment, completion) -> new OpenImagePickerCoroutine().invoke(fragment, completion);
        return (BaseAction) (new BaseAction.FragmentAction(openImagePicker));
    }

    @Override
    public Object invoke() {
        return this.createLoadingDialog();
    }
}
