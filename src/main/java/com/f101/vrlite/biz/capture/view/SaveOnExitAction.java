/*
 * Positive-button callback of the exit-confirmation alert. It tells the floor-alignment presenter
 * to quit and keep the alignment by sending FloorQuit(true).
 */
package com.f101.vrlite.biz.capture.view;

import android.content.DialogInterface;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SaveOnExitAction extends Lambda implements Function1 {

    final CaptureActivity activity;

    SaveOnExitAction(CaptureActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        // The dialog is cast to DialogInterface but not used; Unit is returned because Function1
        // requires a value.
        sendQuitEvent((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    public final void sendQuitEvent(@NotNull DialogInterface it) {
        // true is the save case; DiscardOnExitAction sends false.
        CaptureActivity.getFloorAlignmentPresenter(this.activity)
                .sendEvent((new FloorAlignmentContract.FloorAlignmentEvent.FloorQuit(true)));
    }
}
