/*
 * Handles the positive button of the delete-space dialog. It invokes the supplied removal
 * launcher, which hands back a Job instead of blocking, and then dismisses the dialog.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class DeleteConfirmClickListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    final Function0<Job> onRemove;

    @Override
    public Unit invoke(DialogInterface DialogInterface) {
        onClick(DialogInterface);
        return Unit.INSTANCE;
    }

    public final void onClick(DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Removal is started before dismissal, so closing the dialog never waits on the removal
        // finishing or succeeding.
        onRemove.invoke();
        it.dismiss();
    }

    DeleteConfirmClickListener(Function0<? extends Job> onRemove) {
        super(1);
        this.onRemove = (Function0<Job>) onRemove;
    }

}
