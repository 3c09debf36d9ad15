/*
 * Singleton that runs feedback collection and upload on one dedicated background thread. Its
 * static initializer creates a replay-one shared flow of RecoveryStatus, a registry of
 * CollectEvent instances keyed by log type, and a single-thread executor wrapped as a coroutine
 * dispatcher. report launches uploadFeedback on that dispatcher with a FeedbackExceptionHandler;
 * if the coroutine fails, the handler logs the error, clears the enabled flag and calls the
 * callback's onFinish. sendData switches to the main dispatcher to share a file. The static access
 * methods take the instance explicitly and call the private sendData and closeChannel.
 */
package com.f101.vrlite.biz.center.recovery.collection;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.api.recovery.model.RecoveryStatus;
import com.f101.vrlite.biz.center.recovery.collector.AlogCollector;
import com.f101.vrlite.biz.center.recovery.collector.DbCollector;
import com.f101.vrlite.biz.center.recovery.collector.ProjectCollector;
import com.f101.vrlite.biz.center.recovery.collector.UserInfoCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class DataCollectionManager {
    private static final MutableSharedFlow<RecoveryStatus> eventChannel;
    /**
     * Insertion-ordered, with one entry per log type, so a later collector with the same type
     * replaces an earlier one.
     */
    private static final Map<FeedbackLogType, CollectEvent> channels;
    public static final DataCollectionManager INSTANCE;
    /**
     * Shared flag: FeedbackExceptionHandler clears it when a report fails and closeChannel sets
     * it; isReportingEnabled and isEnabled both read it.
     */
    private static boolean enabled;
    /**
     * A dispatcher backed by one thread named "data-collection-client", so every coroutine
     * launched by report executes on that single thread.
     */
    private static final ExecutorCoroutineDispatcher scope;

    /**
     * Static entry point to the private sendData; the instance is passed in as the first argument.
     */
    public static final Object accessSendData(DataCollectionManager manager, String filePath, Continuation continuation) {
        return manager.sendData(filePath, continuation);
    }

    private final Object sendData(String filePath, Continuation<? super Unit> continuation) {
        // Runs the share on the Dispatchers.getMain() context. It returns the suspension marker while
        // suspended and Unit once done.
        Object result = BuildersKt.withContext((CoroutineContext)Dispatchers.getMain(), (Function2)(scope, c) -> ShareFileCoroutineKt.shareFile(filePath, (Continuation) c), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final MutableSharedFlow<RecoveryStatus> getEventChannel() {
        return eventChannel;
    }

    public final void report(List<? extends FeedbackLogType> legalType, Map<String, ? extends Object> params, CollectCallback callback) {
        // Each call builds a new scope from the dispatcher plus a handler bound to this callback,
        // so a failure in one report reaches only its own callback.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope.plus(new FeedbackExceptionHandler(CoroutineExceptionHandler.Key, callback))), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(s, c) -> FeedbackUploadCoroutineKt.uploadFeedback(INSTANCE, callback, (List) legalType, (Map) params, (Continuation) c));
    }

    public final boolean isReportingEnabled() {
        return enabled;
    }

    private static final Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("data-collection-client");
        return thread;
    }

    public static final void accessCloseChannel(DataCollectionManager manager) {
        manager.closeChannel();
    }

    /**
     * Keyed by the collector's own getLogType, so collectors are looked up by FeedbackLogType.
     */
    private final void registerChannel(CollectEvent channel) {
        channels.put(channel.getLogType(), channel);
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final Map getChannels() {
        return channels;
    }

    private final void closeChannel() {
        // Sets enabled to true and clears the replayed status, so later subscribers do not receive
        // the last status again.
        enabled = true;
        eventChannel.resetReplayCache();
    }

    private DataCollectionManager() {
    }

    static {
        INSTANCE = new DataCollectionManager();
        // Replay 1 hands each new subscriber the latest status; with no extra buffer and SUSPEND,
        // an emit suspends while a subscriber has not yet taken the previous value.
        eventChannel = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        channels = new LinkedHashMap<>();
        ExecutorService service = Executors.newSingleThreadExecutor(runnable -> createThread(runnable));
        scope = ExecutorsKt.from(service);
        // Registered in this order, and the LinkedHashMap keeps that order when iterated.
        INSTANCE.registerChannel((CollectEvent)(new AlogCollector()));
        INSTANCE.registerChannel((CollectEvent)(new DbCollector()));
        INSTANCE.registerChannel((CollectEvent)(new ProjectCollector()));
        INSTANCE.registerChannel((CollectEvent)(new UserInfoCollector()));
    }
}
