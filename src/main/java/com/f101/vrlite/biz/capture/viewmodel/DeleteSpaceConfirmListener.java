/*
 * Click handler for the delete-space confirm button. It runs onConfirm first and dismisses the
 * dialog only afterwards, so if onConfirm throws, the dialog stays open. The Job that onConfirm
 * returns is discarded, so the click neither waits for the deletion nor can cancel it.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class DeleteSpaceConfirmListener extends Lambda implements Function1 {
    final Function0<Job> onConfirm;

    DeleteSpaceConfirmListener(final Function0<? extends Job> onConfirm) {
        super(1);
        this.onConfirm = (Function0<Job>)onConfirm;
    }

    @Override
    public Object invoke(Object dialog) {
        onClick((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    public final void onClick(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        this.onConfirm.invoke();
        dialogInterface.dismiss();
    }
}
