/*
 * Coroutine exception handler for the rename flow. Any uncaught failure reports onRenameFailed to
 * the fragment's callback, when one is set, and then closes the fragment.
 */
package com.f101.vrlite.biz.capture.ui.floatwindow;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class RenameProjectExceptionHandler
        extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {

    final RenameProjectFragment fragment;

    public RenameProjectExceptionHandler(@NotNull CoroutineExceptionHandler.Key key, RenameProjectFragment fragment) {
        super(key);
        this.fragment = fragment;
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        RenameProjectCallback callback = fragment.callback;
        if (callback != null) callback.onRenameFailed();
        // dismissAllowingStateLoss dismisses the fragment even after its state has been saved,
        // where plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }
}
