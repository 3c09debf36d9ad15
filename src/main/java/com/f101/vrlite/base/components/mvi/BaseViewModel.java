/*
 * Base class for MVI view models that hold a state, accept events, and emit effects and actions to
 * the UI. sendEvent emits into eventChannel, the constructor launches CollectEventsBlock, and
 * EventCollector passes each event it receives to handleEvent. The state is built lazily from
 * createInitialState, exposed as a read-only StateFlow and updated through setState. Effects go
 * out on both a single-consumer flow and a broadcast flow, while actions go out on a
 * single-consumer flow. Every send is launched in viewModelScope, so it is cancelled when the view
 * model is cleared.
 */
package com.f101.vrlite.base.components.mvi;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ss.android.agilelogger.ALog;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BaseViewModel<State extends ViewState, Event extends ViewEvent, Effect extends ViewEffect> extends ViewModel {
    public static final Companion Companion = new Companion(null);

    /**
     * Capacity 0 with SUSPEND makes this a rendezvous channel: each send waits until a collector
     * of actionFlow takes the action, and receiveAsFlow delivers each action to only one
     * collector.
     */
    private final Channel<BaseAction> actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    private final Flow<BaseAction> actionFlow = FlowKt.receiveAsFlow(this.actionChannel);
    private final Channel<Effect> effectChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    private final Flow<Effect> effectFlow = FlowKt.receiveAsFlow(this.effectChannel);
    /**
     * With replay 0 and no extra buffer, only subscribers present at emit time receive an effect,
     * and an effect emitted with no subscribers is lost.
     */
    private final MutableSharedFlow<Effect> effectSharedChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    private final Lazy effectSharedFlow$delegate = LazyKt.lazy(new EffectFlowProvider(this));
    private final MutableSharedFlow<Event> eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    private final SharedFlow<Event> eventFlow = FlowKt.asSharedFlow(this.eventChannel);
    /**
     * The three lazies form a chain. stateFlow wraps mutableState, mutableState is seeded from
     * state, and state calls createInitialState. The first getState or getStateFlow triggers the
     * whole chain once.
     */
    private final Lazy state$delegate = LazyKt.lazy(new StateProvider(this));
    private final Lazy mutableState$delegate = LazyKt.lazy(new MutableStateProvider(this));
    private final Lazy stateFlow$delegate = LazyKt.lazy(new StateFlowProvider(this));

    public BaseViewModel() {
        // Launching here keeps event handling running for the view model's whole life, starting
        // before any sendEvent call.
        startCollecting();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Accessors used by the providers and coroutine blocks of this view model.
    public static final MutableSharedFlow access$getEventChannel$p(BaseViewModel viewModel) {
        return viewModel.eventChannel;
    }

    public static final Channel access$getActionChannel$p(BaseViewModel viewModel) {
        return viewModel.actionChannel;
    }

    public static final Channel access$getEffectChannel$p(BaseViewModel viewModel) {
        return viewModel.effectChannel;
    }

    public static final MutableSharedFlow access$getEffectSharedChannel$p(BaseViewModel viewModel) {
        return viewModel.effectSharedChannel;
    }

    public static final ViewState access$getStateOf$p(BaseViewModel viewModel) {
        return viewModel.readState();
    }

    public static final MutableStateFlow access$getMutableStateOf$p(BaseViewModel viewModel) {
        return viewModel.getMutableState();
    }

    private final void startCollecting() {
        CollectEventsBlock collectEventsBlock = new CollectEventsBlock(this, null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) collectEventsBlock);
    }

    public final Flow<BaseAction> getActionFlow() {
        return this.actionFlow;
    }

    public final Flow<Effect> getEffectFlow() {
        return this.effectFlow;
    }

    public final SharedFlow<Effect> getEffectSharedFlow() {
        return (SharedFlow) this.effectSharedFlow$delegate.getValue();
    }

    public final SharedFlow<Event> getEventFlow() {
        return this.eventFlow;
    }

    private final MutableStateFlow<State> getMutableState() {
        return (MutableStateFlow) this.mutableState$delegate.getValue();
    }

    public final State getState() {
        // Reads the current value and creates the initial state on first use.
        return getStateFlow().getValue();
    }

    public final StateFlow<State> getStateFlow() {
        return (StateFlow) this.stateFlow$delegate.getValue();
    }

    protected abstract void handleEvent(Event event);

    public final void sendAction(Function0<? extends BaseAction> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The builder runs immediately on the caller's thread. Only the channel send is deferred
        // to a coroutine, because a rendezvous send suspends until the action is collected.
        BaseAction baseAction = builder.invoke();
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(".setBaseEffect() newEffect = ");
        sb.append(baseAction);
        ALog.i("BaseViewModel", sb.toString());
        SendActionBlock sendActionBlock = new SendActionBlock(this, baseAction, null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) sendActionBlock);
    }

    public final void sendEffect(Function0<? extends Effect> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        ViewEffect viewEffect = builder.invoke();
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(".setEffect() newEffect = ");
        sb.append(viewEffect);
        ALog.i("BaseViewModel", sb.toString());
        SendEffectBlock sendEffectBlock = new SendEffectBlock(this, viewEffect, null);
        ViewModel viewModel = this;
        // The effect is sent twice, in separate coroutines: once to the single-consumer effectFlow
        // and once broadcast on effectSharedFlow. A consumer that is slow or missing on one side
        // therefore does not hold up the other.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) sendEffectBlock);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new EmitEffectBlock(this, viewEffect, null));
    }

    public final void sendEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(".sendEvent() event = ");
        sb.append(event);
        ALog.i("BaseViewModel", sb.toString());
        SendEventBlock sendEventBlock = new SendEventBlock(this, event, null);
        // The emit suspends until every current subscriber has taken the event, so it runs in a
        // coroutine rather than blocking the caller.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) sendEventBlock);
    }

    public abstract State createInitialState();

    private final State readState() {
        // Returns only the lazily created initial state; the current state lives in the state
        // flow.
        return (State) this.state$delegate.getValue();
    }

    public final void setState(Function1<? super State, ? extends State> reduce) {
        Intrinsics.checkNotNullParameter(reduce, "reduce");
        // reduce receives the current state, and whatever it returns is stored as the new state.
        State newState = reduce.invoke(getState());
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(".setState() newState = ");
        sb.append(newState);
        ALog.i("BaseViewModel", sb.toString());
        // MutableStateFlow ignores a value equal to its current one, so a reduce that returns an
        // equal state notifies no collector.
        getMutableState().setValue(newState);
    }
}
