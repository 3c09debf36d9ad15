/*
 * Runs the upload of one space, identified by its create time, as a set of processors that share
 * one step flow and one single-thread dispatcher. startUpload admits one run at a time through an
 * atomic flag and launches the driving coroutine. onProjectStart, onProjectSuccess and
 * onProjectFailed, reached through the static accessors, move the space's stored status to
 * UPLOADING and then to RESOLVING or UPLOAD_FAILED. They also keep the registry's pending ids in
 * step, notify the tracker and reporter, and launch follow-up coroutines. cancel stops a run from
 * outside and clears the flag, so the next startUpload is accepted.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;
import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadPathException;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep;
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest;
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor;
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig;
import com.f101.vrlite.biz.center.vrstoremanager.upload.processor.LocalDbChecker;
import com.f101.vrlite.biz.center.vrstoremanager.upload.processor.PrefileUploadProcessor;
import com.f101.vrlite.biz.center.vrstoremanager.upload.processor.RemoteSpaceProcessor;
import com.f101.vrlite.biz.center.vrstoremanager.upload.processor.StartUploadProcessor;
import com.f101.vrlite.biz.center.vrstoremanager.upload.processor.VrPointCloudUploadTask;
import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class VrStoreUploadClient {

    public static final Companion Companion = new Companion();

    private final VRUploadConfig config;
    /**
     * Job of the current run's driving coroutine. cancelUpload cancels it and sets it to null, and
     * startUpload replaces it.
     */
    private Job uploadJob;
    /**
     * Processors keyed by the step each one starts from, so a second processor with the same start
     * step replaces the first. The coroutines read this map through access$getTasks.
     */
    final ConcurrentHashMap<UploadStep, BaseUploadProcessor> tasks;
    /**
     * Step flow shared by every processor. Replay 1 lets a late subscriber see the last step, and
     * cancelUpload clears that cache so a new run does not begin from the previous run's step.
     */
    final MutableSharedFlow<UploadStep> eventFlow;
    /**
     * Backed by one thread whose name carries the create time. It runs the driving and follow-up
     * coroutines and is handed to every processor, so the coroutines launched here never run in
     * parallel.
     */
    private final ExecutorCoroutineDispatcher scope;

    private int maxQueueSize = 100;
    /**
     * True from an admitted startUpload until the run succeeds, fails or is cancelled.
     */
    private final AtomicBoolean uploading;

    private final UploadEventTracker tracker;

    /**
     * With no replay and no buffer, an item emitted while nobody collects is dropped. While there
     * are collectors, emit suspends until each one has taken the item.
     */
    private final MutableSharedFlow<UploadItem> progressFlow;
    private final UploadResultReporter reporter;
    /**
     * Package-private so the coroutines can read it through access$getInterceptor. cancel, success
     * and failure all set it to null, so it must be set again for each run.
     */
    ProjectProcessor interceptor;

    public VrStoreUploadClient(VRUploadConfig vrUploadConfig) {
        this.config = vrUploadConfig;
        progressFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.scope = ExecutorsKt.from(
          Executors.newSingleThreadExecutor((runnable -> {
              Thread t = new Thread(runnable);
              t.setName("store-upload-dispatcher-" + config.getSpaceCreateTime());
              return t;
          }))
        );
        tracker = new UploadEventTracker();
        reporter = new UploadResultReporter();

        uploading = new AtomicBoolean(false);
        tasks = new ConcurrentHashMap<>();
        eventFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        registerTask(new StartUploadProcessor(config));
        registerTask(new LocalDbChecker(config));
        registerTask(new RemoteSpaceProcessor(config));
        registerTask(new PrefileUploadProcessor(config));
        registerTask(new VrPointCloudUploadTask(config));
    }

    public MutableSharedFlow<UploadItem> getProgressFlow() {
        return progressFlow;
    }

    public void setInterceptor(ProjectProcessor interceptor) {
        this.interceptor = interceptor;
    }

    public void startUpload() {
        // The flag stays true from this check until onProjectSuccess or onProjectFailed clears
        // it. Calls made during a run are ignored, not queued.
        if (!uploading.compareAndSet(false, true)) {
            ALog.i("vr-store-upload-client", config.getSpaceCreateTime() + " is uploading, dismiss this action");
            return;
        }
        // Clears what an earlier run left behind: the pending id, each processor via onFinished,
        // the step replay and the old job. The flag is already true from the check above.
        cancelUpload();
        // Launched in a fresh scope on this client's dispatcher. Its Job is kept so that
        // cancelUpload can stop it.
        uploadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new StartCoroutine(this, null));
    }

    /**
     * Stops a run on the caller's request. A space that was uploading goes to UPLOAD_FAILED, the
     * state from which retryUpload starts it again.
     */
    public void cancel() {
        long cId = config.getSpaceCreateTime();
        // Read before cancelUpload removes the id. The id is only in the pending ids between
        // onProjectStart and the end of the run.
        boolean running = UploadClientRegistry.INSTANCE.getPendingIds().contains(cId);
        cancelUpload();
        // cancelUpload leaves the flag true, and clearing it here lets the next startUpload
        // through.
        uploading.set(false);
        interceptor = null;
        if (running) {
            ALog.i("vr-store-upload-client", cId + " project cancelled");
            // Only a space that had reached onProjectStart is marked failed. A cancel made before
            // that leaves its stored status unchanged.
            PointCloudDataBase.Companion.getInstance().projectDao().updateStatus(new ProjectStatusRequest[]{
                    new ProjectStatusRequest(cId, SpaceWorkStatus.UPLOAD_FAILED.getStatus())});
        }
    }

    /**
     * startUpload also calls this before every run. A null uploadJob is skipped, and removing an
     * id that is absent changes nothing.
     */
    private void cancelUpload() {
        UploadClientRegistry.INSTANCE.getPendingIds().remove(config.getSpaceCreateTime());
        for (Map.Entry<UploadStep, BaseUploadProcessor> e : tasks.entrySet()) {
            e.getValue().onFinished();
        }
        uploading.set(true);
        eventFlow.resetReplayCache();

        if (uploadJob != null) {
            uploadJob.cancel(null);
        }
        uploadJob = null;
    }

    Object onProjectStart(Continuation<? super Unit> continuation) {
        long cId = config.getSpaceCreateTime();
        ALog.i("vr-store-upload-client", cId + " project start!");
        tracker.start();
        // The status is stored before the id joins the pending ids, and cancel relies on that id
        // to decide whether to mark the space failed.
        PointCloudDataBase.Companion.getInstance().projectDao().updateStatus(new ProjectStatusRequest[]{
                new ProjectStatusRequest(cId, SpaceWorkStatus.UPLOADING.getStatus())});
        UploadClientRegistry.INSTANCE.getPendingIds().add(cId);
        // Both follow-up coroutines get their own scopes instead of being children of uploadJob,
        // so a later cancelUpload does not stop them. On the single thread they start only after
        // the current coroutine suspends or finishes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveStartCoroutine(cId, null));
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveStartNotifyCoroutine(this, cId, null));
        if (job == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return job;
        }
        return Unit.INSTANCE;
    }

    Object onProjectSuccess(Continuation<? super Unit> continuation) {
        long cId = config.getSpaceCreateTime();
        ALog.i("vr-store-upload-client", cId + " project success!");
        tracker.success();
        reporter.reportResult(true, cId);
        PointCloudDataBase.Companion.getInstance().projectDao().updateStatus(new ProjectStatusRequest[]{
                new ProjectStatusRequest(cId, SpaceWorkStatus.RESOLVING.getStatus())});
        // The pending id, the flag and the interceptor are cleared before the follow-up coroutines
        // launch, so any startUpload made from here on counts as a new run.
        UploadClientRegistry.INSTANCE.getPendingIds().remove(cId);
        uploading.set(false);
        interceptor = null;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveEndCoroutine(cId, null));
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveEndNotifyCoroutine(this, cId, null));
        if (job == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return job;
        }
        return Unit.INSTANCE;
    }

    Object onProjectFailed(Exception exp, Continuation<? super Unit> continuation) {
        long cId = config.getSpaceCreateTime();
        ALog.e("vr-store-upload-client", cId + " project failed, errMsg is " + exp.getMessage());
        // A null exception message goes to the tracker as an empty string.
        tracker.fail(exp.getMessage() != null ? exp.getMessage() : "");
        reporter.reportResult(false, cId);
        PointCloudDataBase.Companion.getInstance().projectDao().updateStatus(new ProjectStatusRequest[]{
                new ProjectStatusRequest(cId, SpaceWorkStatus.UPLOAD_FAILED.getStatus())});
        UploadClientRegistry.INSTANCE.getPendingIds().remove(cId);

        uploading.set(false);
        interceptor = null;

        String errMsg = null;
        // Only an UploadPathException with a non-empty output message supplies errMsg. Any other
        // exception, or an empty output message, passes null to both follow-up coroutines.
        if ((exp instanceof UploadPathException) && ((UploadPathException)exp).getOutputMessage().length() > 0) {
            errMsg = ((UploadPathException)exp).getOutputMessage();
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveErrorCoroutine(cId, errMsg, null));
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResolveErrorNotifyCoroutine(this, cId, errMsg, null));
        if (job == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return job;
        }
        return Unit.INSTANCE;
    }

    /**
     * Keyed by the processor's start step. Each registered processor is handed the shared step
     * flow and the client's dispatcher.
     */
    private void registerTask(BaseUploadProcessor uploadTask) {
        tasks.put(uploadTask.getStartState(), uploadTask);
        BaseUploadProcessor processor = tasks.get(uploadTask.getStartState());
        if (processor != null) {
            processor.setChainStateFlow(eventFlow);
        }

        BaseUploadProcessor processor2 = tasks.get(uploadTask.getStartState());
        if (processor2 != null) {
            processor2.setDispatcher(scope);
        }
    }

    // Accessors used by the coroutine blocks that drive this client.
    public static final Object access$onProjectStart(VrStoreUploadClient client, Continuation<? super Unit> continuation) {
        return client.onProjectStart(continuation);
    }

    public static final Object access$onProjectFailed(VrStoreUploadClient client, Exception exp, Continuation<? super Unit> continuation) {
        return client.onProjectFailed(exp, continuation);
    }

    public static final Object access$onProjectSuccess(VrStoreUploadClient client, Continuation<? super Unit> continuation) {
        return client.onProjectSuccess(continuation);
    }

    public static final ConcurrentHashMap<UploadStep, BaseUploadProcessor> access$getTasks(VrStoreUploadClient client) {
        return client.tasks;
    }

    public static final MutableSharedFlow<UploadStep> access$getEventFlow(VrStoreUploadClient client) {
        return client.eventFlow;
    }

    public static final ProjectProcessor access$getInterceptor(VrStoreUploadClient client) {
        return client.interceptor;
    }

   public static final class Companion {
        private Companion() {
        }

    }
}
