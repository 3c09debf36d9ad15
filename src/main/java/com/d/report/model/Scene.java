/*
 * Tracks one business scene and its named steps, timing each with a DurationTimer and turning
 * lifecycle calls into report events. Every EventListener callback leads to startScene,
 * finishScene, startStep or finishStepInternal. Each of these updates timing state on the calling
 * thread, then gives dispatchAsync an event name, per-call params and an action that fills in the
 * bean. The bean is built and reported later on ThreadPool, so scene params and step timings are
 * read when the task runs, not when the call was made. validSteps decides which steps count toward
 * the steps-only duration.
 */
package com.d.report.model;

import com.d.report.agent.GlobalConfig;
import com.d.report.agent.ReportLog;
import com.d.report.agent.ThreadPool;
import com.d.report.callback.EventListener;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A scene that times itself and its steps and reports start, step, event and finish events.
 */
public final class Scene implements EventListener {

    /**
     * Marks one edge of a step's time span. calculateStepsDuration emits a start tag and an end
     * tag for each counted step so that overlapping spans can be merged.
     */
    public static final class TimeTagBean {
        private final String id;
        private final long time;
        private final boolean isStart;

        public TimeTagBean(String id, long time, boolean isStart) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.time = time;
            this.isStart = isStart;
        }

        public final long getTime() {
            return this.time;
        }

        public final boolean isStart() {
            return this.isStart;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || (o instanceof TimeTagBean && Intrinsics.areEqual(this.id, ((TimeTagBean) o).id) && this.time == ((TimeTagBean) o).time && this.isStart == ((TimeTagBean) o).isStart);
        }

        @Override
        public int hashCode() {
            int result = this.id != null ? this.id.hashCode() : 0;
            result = (result * 31 + Long.hashCode(this.time)) * 31;
            return result + (this.isStart ? 1 : 0);
        }

        @Override
        public String toString() {
            return "TimeTagBean(id=" + this.id + ", time=" + this.time + ", isStart=" + this.isStart + ")";
        }
    }

    // Adds up the spans during which at least one step was running; tags must be sorted by time.
    private final long calculateValidDuration(List<TimeTagBean> tags) {
        // The stack tracks how many spans are open: a start pushes and an end pops. Time is added
        // only when a pop empties the stack, measured from the start that opened the outermost
        // span. Example: A 10–50 and B 30–80 sort to 10s, 30s, 50e, 80e; 50e leaves A open, and
        // 80e empties the stack and adds 80−10=70. With a gap, A 10–20 and B 40–60 give 10+20=30.
        Stack<TimeTagBean> stack = new Stack<>();
        long duration = 0L;

        for (TimeTagBean tag : tags) {
            if (tag.isStart()) {
                stack.push(tag);
            } else if (!stack.isEmpty()) {
                TimeTagBean result = stack.pop();
                if (stack.isEmpty()) {
                    duration += tag.getTime() - result.getTime();
                }
            }
        }

        return duration;
    }

    /**
     * Builds the key for the steps map. A null or blank detail becomes "NULL", so onStep("load")
     * and startStep("load", " ", …) share the key "load_NULL", and so does a detail spelled
     * "NULL".
     */
    private final String buildStepKey(String stepName, String stepDetail) {
        StringBuilder builder = (new StringBuilder()).append(stepName).append("_");
        if (stepDetail == null || StringsKt.isBlank(stepDetail)) {
            stepDetail = "NULL";
        }
        return builder.append(stepDetail).toString();
    }

    /**
     * Looks up the step started under the same name and detail. If there is none, the call does
     * nothing and no event is sent.
     */
    private final void finishStepInternal(String stepName, String stepDetail, boolean isSuccess, Integer code, String message, Map<String, ?> params) {
        Step step = this.getSteps().get(this.buildStepKey(stepName, stepDetail));
        if (step != null) {
            // Checks the finished flag under the step's own monitor, so a repeated finish of the
            // same step only logs a warning and reports nothing.
            synchronized (step) {
                if (step.isFinished()) {
                    ReportLog.INSTANCE.warn(step + " already finished");
                    return;
                }
            }

            // The step's end time is fixed here on the caller's thread before the event is queued,
            // so queue delay does not lengthen the reported duration.
            step.finish();
            this.dispatchAsync(isSuccess ? "fh_dev_step_success" : "fh_dev_step_failure", params, (new StepFinishAction(step, stepName, stepDetail, isSuccess, code, message)));
        }
    }

    /**
     * Does nothing when reporting is disabled in GlobalConfig, so finish actions and their logging
     * do not run then. callback may be null, as for scene start, and then the bean carries only
     * the event name, scene identity and params.
     */
    private final void dispatchAsync(String eventName, Map<String, ?> map, Function1<? super ReportBean, Unit> callback) {
        if (GlobalConfig.INSTANCE.isReportEnabled()) {
            ThreadPool.INSTANCE.executeLog(new SceneEventTask(this, eventName, map, callback));
        }
    }

    /**
     * Returns early if the scene has already finished, so only the first end or error after a
     * start is reported. startScene clears the flag to allow another round.
     */
    private final void finishScene(boolean isSuccess, Integer code, String message, Map<String, ?> map, long waitUserTime) {
        String eventName;
        synchronized (this) {
            if (this.finished) {
                ReportLog.INSTANCE.warn(this + " already finished");
                return;
            }

            this.finished = true;
            // The timer is stopped inside the lock, so the total that SceneFinishAction reads
            // later comes from the first finish only.
            this.timer.stop();
            eventName = isSuccess ? "fh_dev_scene_success" : "fh_dev_scene_failure";
        }

        this.dispatchAsync(eventName, map, (new SceneFinishAction(this, waitUserTime, isSuccess, code, message)));
    }

    /**
     * Each scene event carries bizType, sceneId and sceneTag as read when the task runs on the
     * worker thread.
     */
    private final ReportBean createEvent(String eventName) {
        return ReportBean.Companion.create(eventName, this.getBizType(), this.getSceneId(), this.getSceneTag());
    }

    /**
     * Turns each counted step into a start tag and an end tag, sorts them by time and merges
     * overlaps, so steps that run at the same time are not counted twice.
     */
    private final long calculateStepsDuration() {
        Map<String, Step> finishedSteps = this.getFinishedSteps();
        List<TimeTagBean> tags = new ArrayList<>(finishedSteps.size() * 2);

        for (Map.Entry<String, Step> entry : finishedSteps.entrySet()) {
            tags.add(new TimeTagBean(entry.getKey(), entry.getValue().getStartTime(), true));
            tags.add(new TimeTagBean(entry.getKey(), entry.getValue().getEndTime(), false));
        }

        // Sorting matters only with two or more tags; an empty map gives a duration of 0.
        if (tags.size() > 1) {
            CollectionsKt.sortWith(tags, (Comparator) (new TimeTagComparator()));
        }

        return this.calculateValidDuration(tags);
    }

    /**
     * A step counts only if its name is in validSteps, it has started (start time above 0) and its
     * end is after its start. A step still running contributes nothing, and with an empty
     * validSteps no step counts.
     */
    private final synchronized Map<String, Step> getFinishedSteps() {
        Map<String, Step> steps = this.getSteps();
        Map<String, Step> finishedSteps = new LinkedHashMap<>();

        for (Map.Entry<String, Step> entry : steps.entrySet()) {
            Step step = entry.getValue();
            if (this.getValidSteps().contains(step.getName()) && step.getStartTime() > 0L && step.getEndTime() > step.getStartTime()) {
                finishedSteps.put(entry.getKey(), entry.getValue());
            }
        }

        return finishedSteps;
    }

    public Set<String> getValidSteps() {
        return this.validSteps;
    }

    public Map<String, Step> getSteps() {
        return this.steps;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * finished is cleared after the timer restarts, which lets a finished scene be started and
     * reported again.
     */
    public void startScene(Map<String, ?> params) {
        this.timer.start();
        this.dispatchAsync("fh_dev_scene_start", params, (Function1) null);
        this.finished = false;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public String getSceneTag() {
        return this.sceneTag;
    }

    @Override
    public void onStart() {
        this.startScene((Map) null);
    }

    public void endSceneWithDuration(Map<String, ?> params, long waitUserDuration) {
        this.finishScene(true, (Integer) null, (String) null, params, waitUserDuration);
    }

    public void failSceneWithParams(int code, String message, Map<String, ?> params, long waitUserDuration) {
        this.finishScene(false, code, message, params, waitUserDuration);
    }

    /**
     * Replaces any step under the same key with a new one, so starting a step twice restarts both
     * its timing and its finished flag.
     */
    public void startStep(String stepName, String stepDetail, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        String key = this.buildStepKey(stepName, stepDetail);
        Step step = new Step(stepName, stepDetail);
        step.reset();
        this.getSteps().put(key, step);
        this.dispatchAsync("fh_dev_step_start", params, (new StepStartAction(stepName)));
    }

    public void finishStep(String stepName, String stepDetail, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        this.finishStepInternal(stepName, stepDetail, true, (Integer) null, (String) null, params);
    }

    public void failStepDetailed(String stepName, String stepDetail, int code, String message, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        this.finishStepInternal(stepName, stepDetail, false, code, message, params);
    }

    @Override
    public void onEndWithParams(Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.endSceneWithDuration(params, 0L);
    }

    @Override
    public void onEnd() {
        this.endSceneWithDuration((Map) null, 0L);
    }

    @Override
    public void onError(int code, String message) {
        this.failSceneWithParams(code, message, (Map) null, 0L);
    }

    @Override
    public void onStepWithParams(String stepName, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        Intrinsics.checkNotNullParameter(params, "params");
        this.finishStep(stepName, (String) null, params);
    }

    @Override
    public void onStep(String stepName) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        this.finishStep(stepName, (String) null, (Map) null);
    }

    @Override
    public void onStepError(String stepName, int code, String message, Map<String, ?> params) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        Intrinsics.checkNotNullParameter(params, "params");
        this.failStepDetailed(stepName, (String) null, code, message, params);
    }

    @Override
    public void onStepError(String stepName, int code, String message) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        this.failStepDetailed(stepName, (String) null, code, message, (Map) null);
    }

    @Override
    public void onEvent(String stepName) {
        Intrinsics.checkNotNullParameter(stepName, "step");
        this.startStep(stepName, (String) null, (Map) null);
    }

    @Override
    public void onEventWithParams(String event, Map<String, ?> params) {
        // Ends the step onEvent started with success, as onEventError ends it with failure.
        this.finishStep(event, (String) null, params);
    }

    @Override
    public void onEventError(String event, int code, String message) {
        this.failStepDetailed(event, (String) null, code, message, (Map) null);
    }

    @Override
    public void onEventErrorWithParams(String event, int code, String message, Map<String, ?> params) {
        this.failStepDetailed(event, (String) null, code, message, params);
    }

    /**
     * params is a ConcurrentHashMap, which rejects null keys and values, so putAll throws if the
     * given map holds either.
     */
    @Override
    public void onGlobalParams(Map<String, ?> params) {
        this.params.putAll(params);
    }

    /**
     * Reports a duration the caller has already measured; no scene or step timer is started or
     * stopped.
     */
    @Override
    public void onEventElapsedTime(String customEvent, long duration, Map<String, ?> map) {
        Intrinsics.checkNotNullParameter(customEvent, "customEvent");
        this.dispatchAsync("fh_dev_event", map, (new CustomEventAction(customEvent, duration)));
    }

    @Override
    public String toString() {
        return "Scene(" + this.getBizType() + "," + this.getSceneId() + "," + this.getSceneTag() + ")";
    }

    private volatile String bizType;
    private volatile String sceneId;
    private volatile String sceneTag;
    private volatile boolean finished;
    private final DurationTimer timer = new DurationTimer();
    /**
     * Filled only by Companion.create and read by getFinishedSteps; it is a plain set, not a
     * concurrent one.
     */
    private final Set<String> validSteps = (Set<String>) (new LinkedHashSet<String>());
    /**
     * Keyed by buildStepKey. It is concurrent because steps start and finish on caller threads
     * while finish actions read their timings on ThreadPool.
     */
    private final Map<String, Step> steps = (Map<String, Step>) (new ConcurrentHashMap<String, Step>());
    /**
     * Holds scene-wide params, which SceneEventTask copies into every event when it runs.
     */
    private final Map<String, Object> params = (Map<String, Object>) (new ConcurrentHashMap<String, Object>());
    public static final com.d.report.model.Scene.Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * These static accessors let the action and task classes in this package reach the scene's
     * private timer, bean factory and step-duration merge.
     */
    public static final DurationTimer getTimer(Scene scene) {
        return scene.timer;
    }

    public static final ReportBean getEvent(Scene scene, String eventName) {
        return scene.createEvent(eventName);
    }

    public static final long getValidStepsDuration(Scene scene) {
        return scene.calculateStepsDuration();
    }

    private Scene(String bizType, String sceneId, String sceneTag) {
        this.bizType = bizType;
        this.sceneId = sceneId;
        this.sceneTag = sceneTag;
    }

    public Scene(String bizType, String sceneId, String sceneTag, DefaultConstructorMarker marker) {
        this(bizType, sceneId, sceneTag);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills omitted arguments according to mask: bit 2 clears sceneId, 4 clears sceneTag, 8
         * gives no valid steps and 16 gives no params. bizType has no default. For example, mask 6
         * passes a null sceneId and sceneTag and keeps the given list and map.
         */
        public static Scene createWithDefaults(Companion companion, String bizType, String sceneId, String sceneTag, List validSteps, Map params, int mask, Object marker) {
            if ((mask & 2) != 0) {
                sceneId = (String) null;
            }

            if ((mask & 4) != 0) {
                sceneTag = (String) null;
            }

            if ((mask & 8) != 0) {
                validSteps = CollectionsKt.emptyList();
            }

            if ((mask & 16) != 0) {
                params = MapsKt.emptyMap();
            }

            return companion.create(bizType, sceneId, sceneTag, validSteps, params);
        }

        /**
         * sceneId and sceneTag may be null. The valid step names and params are copied into the
         * scene's own set and map, so later changes to the caller's list or map do not reach the
         * scene.
         */
        public final Scene create(String bizType, String sceneId, String sceneTag, List<String> validSteps, Map<String, ?> params) {
            Intrinsics.checkNotNullParameter(bizType, "bizType");
            Intrinsics.checkNotNullParameter(validSteps, "validSteps");
            Intrinsics.checkNotNullParameter(params, "params");
            Scene scene = new Scene(bizType, sceneId, sceneTag);
            scene.getValidSteps().addAll((Collection) validSteps);
            scene.getParams().putAll((Map) params);
            return scene;
        }
    }
}
