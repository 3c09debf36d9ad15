/*
 * A flow collector that casts each emitted value to ViewEvent, hands it to the owning view model's
 * handleEvent, and returns Unit without suspending.
 */
package com.f101.vrlite.base.components.mvi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class EventCollector<T> implements FlowCollector {
    final BaseViewModel viewModel;

    EventCollector(BaseViewModel baseVm) {
        this.viewModel = baseVm;
    }

    public final Object forwardEvent(ViewEvent event, Continuation continuation) {
        this.viewModel.handleEvent(event);
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A value that is not a ViewEvent fails this cast with a ClassCastException.
        return forwardEvent((ViewEvent) value, continuation);
    }
}
