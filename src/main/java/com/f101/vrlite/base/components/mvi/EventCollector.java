package com.f101.vrlite.base.components.mvi;

import g.Unit;
import g.d.Continuation;

import kotlinx.coroutines.b.FlowCollector;

/**
 * Passes each collected event to handleEvent in order, one at a time, so a slow handler delays
 * later events.
 */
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
    public Object a_(Object value, Continuation continuation) {
        return forwardEvent((ViewEvent) value, continuation);
    }
}
