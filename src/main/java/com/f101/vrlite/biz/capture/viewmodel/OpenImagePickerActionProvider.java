/*
 * Gives callers that take a zero-argument function an action a fragment runs to open the image
 * picker, with invoke passing through to createOpenImagePicker.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class OpenImagePickerActionProvider extends Lambda implements Function0 {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final OpenImagePickerActionProvider INSTANCE = new OpenImagePickerActionProvider();

    OpenImagePickerActionProvider() {
        super(0);
    }

    /**
     * Wraps a new OpenImagePickerCoroutine in a FragmentAction on each call.
     */
    public final BaseAction createOpenImagePicker() {
        // The coroutine is created inside the lambda, so each run of the action gets its own
        // instance.
        Function2 openImagePicker = (Function2<com.f101.vrlite.base.components.fragment.BaseFragment, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                (fragment, completion) -> new OpenImagePickerCoroutine().invoke(fragment, completion);
        return (BaseAction) (new BaseAction.FragmentAction(openImagePicker));
    }

    @Override
    public Object invoke() {
        return this.createOpenImagePicker();
    }
}
