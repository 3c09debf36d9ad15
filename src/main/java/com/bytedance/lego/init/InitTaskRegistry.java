/*
 * Keeps a process-wide, lazily filled registry of startup work. It has three lists of collector
 * sources that fill the period, delay and feed-show task lists on first request, a map of 42 named
 * TaskInfo entries linked by depends and triggers names, and two shared pending-task queues. Each
 * public getter checks whether its backing collection is still null or empty and, if so, runs the
 * matching load step before returning the live collection, so callers need no set-up call first.
 * The three task lists are built once and cached, while the TaskInfo map is reloaded whenever it
 * is found empty.
 */
package com.bytedance.lego.init;

import com.bytedance.lego.init.model.DelayTask;
import com.bytedance.lego.init.model.FeedShowTask;
import com.bytedance.lego.init.model.InitTiming;
import com.bytedance.lego.init.model.PendingTask;
import com.bytedance.lego.init.model.PeriodTask;
import com.bytedance.lego.init.model.TaskInfo;
import com.bytedance.lego.init.generate.DelayTaskCollector__vr_lite_android_app;
import com.bytedance.lego.init.generate.FeedShowTaskCollector__vr_lite_android_app;
import com.bytedance.lego.init.generate.PeriodTaskCollector__vr_lite_android_app;
import com.f101.vrlite.init.ALogInitTask;
import com.f101.vrlite.init.AccountInitTask;
import com.f101.vrlite.init.BDTrackerInitTask;
import com.f101.vrlite.init.CommonMonitorInitTask;
import com.f101.vrlite.init.DeeplinkInitTask;
import com.f101.vrlite.init.DownloaderInitTask;
import com.f101.vrlite.init.EventTraceInitTask;
import com.f101.vrlite.init.GodzillaInitTask;
import com.f101.vrlite.init.KevaInitTask;
import com.f101.vrlite.init.NPTHInitTask;
import com.f101.vrlite.init.QualitySDKInitTask;
import com.f101.vrlite.init.SettingsInitTask;
import com.f101.vrlite.init.SmartRouterInitTask;
import com.f101.vrlite.init.TTNetInitTask;
import com.f101.vrlite.init.TTWebViewSdkInitTask;
import com.f101.vrlite.init.UIInitTask;
import com.f101.vrlite.init.UploadInitTask;
import com.f101.vrlite.init.WebViewInitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every field and method is static, so the registry is one set of collections per process. Callers
 * use the public getters, which load on demand; the load and reset methods are package-private.
 */
public class InitTaskRegistry {
    /**
     * Holds the collectors whose collect method appends PeriodTask entries. It is filled by
     * loadPeriodSources and read only through getPeriodSources.
     */
    private static final List<PeriodTaskSource> periodSources = new ArrayList<>();
    /**
     * Same pattern as periodSources, for DelayTask collectors.
     */
    private static final List<DelayTaskSource> delaySources = new ArrayList<>();
    /**
     * Same pattern as periodSources, for FeedShowTask collectors.
     */
    private static final List<FeedShowTaskSource> feedShowSources = new ArrayList<>();
    /**
     * Stays null until the first getPeriodTasks call. Null, not emptiness, marks "not built yet",
     * so if the sources add nothing the list stays empty but non-null and is never collected
     * again.
     */
    private static List<PeriodTask> periodTasks = null;
    /**
     * Null until the first getDelayTasks call; it is then built once and kept.
     */
    private static List<DelayTask> delayTasks = null;
    /**
     * Null until the first getFeedShowTasks call; it is then built once and kept.
     */
    private static List<FeedShowTask> feedShowTasks = null;
    /**
     * Each key is the same string passed as the first TaskInfo argument in loadTaskInfos.
     * getTaskInfos hands out this map itself, so changes a caller makes are seen by every later
     * caller.
     */
    private static final Map<String, TaskInfo> taskInfos = new HashMap<>();
    /**
     * Both queues are created once here and afterwards only cleared, never reassigned, so list
     * references returned by getDeferredTasks and getRunningTasks stay valid for the life of the
     * process.
     */
    private static List<PendingTask> deferredTasks = new LinkedList<>();
    private static List<PendingTask> runningTasks = new LinkedList<>();

    /**
     * Installs the single period collector and is reached lazily through getPeriodSources. Because
     * getPeriodTasks caches its result, calling this after the first getPeriodTasks does not
     * change the tasks already collected.
     */
    static void loadPeriodSources() {
        // Clearing first means repeated calls leave exactly one collector, rather than a duplicate
        // that would collect every period task twice.
        periodSources.clear();
        periodSources.add(new PeriodTaskCollector__vr_lite_android_app());
    }

    /**
     * Fills taskInfos with 42 entries: 18 carry an init task instance and its class name, and 24
     * are markers built with "init_shceduler_internal_task" and InitTiming.NONE. In every block,
     * triggers and unblocks get the same names, and they mirror depends: when entry B lists A
     * under depends, A lists B under triggers. For example, ttnet depends on account, and account
     * triggers ttnet.
     */
    static void loadTaskInfos() {
        // Clearing first also drops any keys a caller put into the returned map; put alone would
        // only overwrite the 42 keys listed below.
        taskInfos.clear();
        // These four locals are pointed at new lists at the start of every block below.
        ArrayList<String> depends;
        ArrayList<String> triggers;
        ArrayList<String> unblocks;
        ArrayList<String> scope;

        // APP_SUPER2ONCREATEEND_END
        depends = new ArrayList<>();
        // Each block allocates new lists instead of clearing the previous ones, so later adds
        // never alter lists already passed to an earlier TaskInfo.
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // The one dependency, SPLASH_ONCREATE2SUPER_START, lists this marker as its only trigger,
        // which makes this marker the end of the SPLASH chain.
        depends.add("SPLASH_ONCREATE2SUPER_START");
        triggers.add("APP_SUPER2ONCREATEEND_START");
        triggers.add("account");
        triggers.add("settings");
        triggers.add("downloader");
        triggers.add("ttnet");
        unblocks.add("APP_SUPER2ONCREATEEND_START");
        unblocks.add("account");
        unblocks.add("settings");
        unblocks.add("downloader");
        unblocks.add("ttnet");
        scope.add("all");
        // Marker entries use the ten-argument constructor with no task object. The key and the
        // first argument are the same string, so a lookup by key agrees with the name stored
        // inside the entry.
        taskInfos.put("APP_SUPER2ONCREATEEND_END", new TaskInfo ("APP_SUPER2ONCREATEEND_END", true, false, 23.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // MAIN_ONRESUME2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_ONRESUME2SUPER_END");
        // Following triggers from the head of the MAIN chain gives MAIN_SUPER2ONRESUMEEND_END,
        // MAIN_SUPER2ONRESUMEEND_START, MAIN_ONRESUME2SUPER_END, this entry, then
        // MAIN_SUPER2ONCREATEEND_END. Each step lists the one before it under depends.
        triggers.add("MAIN_SUPER2ONCREATEEND_END");
        unblocks.add("MAIN_SUPER2ONCREATEEND_END");
        scope.add("main");
        taskInfos.put("MAIN_ONRESUME2SUPER_START", new TaskInfo ("MAIN_ONRESUME2SUPER_START", true, false, 4.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // webview
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ATTACHBASEEND_END");
        triggers.add("APP_SUPER2ATTACHBASEEND_START");
        unblocks.add("APP_SUPER2ATTACHBASEEND_START");
        // Of the 18 task entries, only webview and downloader use scope "main"; the rest use
        // "all". Marker scope follows the prefix: APP_ markers use "all", and MAIN_ and SPLASH_
        // markers use "main".
        scope.add("main");
        // Task entries use the eleven-argument form, with the class name string and an instance
        // created right here, so every reload of the map builds fresh task objects. The last
        // argument is the InitTiming stage, here APP_SUPER2ATTACHBASEEND, where markers pass NONE.
        taskInfos.put("webview", new TaskInfo ("webview", true, false, 1200.4976F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.WebViewInitTask", new WebViewInitTask(), InitTiming.APP_SUPER2ATTACHBASEEND));

        // ttnet
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // ttnet waits on three names: account, settings and APP_SUPER2ONCREATEEND_END. Each of
        // them lists ttnet among its triggers.
        depends.add("account");
        depends.add("settings");
        depends.add("APP_SUPER2ONCREATEEND_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        // Both task successors, bdtracker and common_monitor, list ttnet under depends. This
        // places ttnet, timed APP_SUPER2ONCREATEEND, ahead of two entries timed
        // APP_ONCREATE2SUPER.
        triggers.add("bdtracker");
        triggers.add("common_monitor");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("bdtracker");
        unblocks.add("common_monitor");
        scope.add("all");
        taskInfos.put("ttnet", new TaskInfo ("ttnet", true, false, 72.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.TTNetInitTask", new TTNetInitTask(), InitTiming.APP_SUPER2ONCREATEEND));

        // npth
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        // godzilla lists npth under depends although godzilla is timed APP_SUPER2ATTACHBASEEND and
        // npth is timed APP_ONCREATE2SUPER. This edge links task entries across two timing stages.
        triggers.add("godzilla");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("godzilla");
        scope.add("all");
        taskInfos.put("npth", new TaskInfo ("npth", true, false, 74.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.NPTHInitTask", new NPTHInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // upload
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // upload is the only task entry with a MAIN_ timing. It sits inside the MAIN chain,
        // between MAIN_SUPER2ONCREATEEND_END and MAIN_ONCREATE2SUPER_START.
        depends.add("MAIN_SUPER2ONCREATEEND_END");
        triggers.add("MAIN_ONCREATE2SUPER_START");
        unblocks.add("MAIN_ONCREATE2SUPER_START");
        scope.add("all");
        taskInfos.put("upload", new TaskInfo ("upload", true, false, 6.4975123F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.UploadInitTask", new UploadInitTask(), InitTiming.MAIN_SUPER2ONCREATEEND));

        // MAIN_ONCREATE2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // There are two depends, the MAIN marker and upload. The single trigger,
        // SPLASH_SUPER2ONRESUMEEND_END, is the point where the MAIN chain hands over to the SPLASH
        // chain.
        depends.add("MAIN_ONCREATE2SUPER_END");
        depends.add("upload");
        triggers.add("SPLASH_SUPER2ONRESUMEEND_END");
        unblocks.add("SPLASH_SUPER2ONRESUMEEND_END");
        scope.add("main");
        taskInfos.put("MAIN_ONCREATE2SUPER_START", new TaskInfo ("MAIN_ONCREATE2SUPER_START", true, false, 14.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // MAIN_SUPER2ONCREATEEND_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_ONRESUME2SUPER_START");
        triggers.add("MAIN_SUPER2ONCREATEEND_START");
        triggers.add("upload");
        unblocks.add("MAIN_SUPER2ONCREATEEND_START");
        unblocks.add("upload");
        scope.add("main");
        taskInfos.put("MAIN_SUPER2ONCREATEEND_END", new TaskInfo ("MAIN_SUPER2ONCREATEEND_END", true, false, 5.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // APP_ATTACHBASE2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ATTACHBASEEND_START");
        // The three successors here are exactly the three depends of APP_ATTACHBASE2SUPER_START.
        triggers.add("APP_ATTACHBASE2SUPER_START");
        triggers.add("smart_router");
        triggers.add("keva");
        unblocks.add("APP_ATTACHBASE2SUPER_START");
        unblocks.add("smart_router");
        unblocks.add("keva");
        scope.add("all");
        taskInfos.put("APP_ATTACHBASE2SUPER_END", new TaskInfo ("APP_ATTACHBASE2SUPER_END", true, false, 6075.4976F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // SPLASH_ONCREATE2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_ONCREATE2SUPER_END");
        triggers.add("APP_SUPER2ONCREATEEND_END");
        unblocks.add("APP_SUPER2ONCREATEEND_END");
        scope.add("main");
        taskInfos.put("SPLASH_ONCREATE2SUPER_START", new TaskInfo ("SPLASH_ONCREATE2SUPER_START", true, false, 22.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // APP_SUPER2ATTACHBASEEND_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_START");
        // Five successors: its START marker and the four task entries timed
        // APP_SUPER2ATTACHBASEEND. All five list this marker under depends.
        triggers.add("APP_SUPER2ATTACHBASEEND_START");
        triggers.add("view_relate");
        triggers.add("godzilla");
        triggers.add("webview");
        triggers.add("ttwebview_sdk");
        unblocks.add("APP_SUPER2ATTACHBASEEND_START");
        unblocks.add("view_relate");
        unblocks.add("godzilla");
        unblocks.add("webview");
        unblocks.add("ttwebview_sdk");
        scope.add("all");
        taskInfos.put("APP_SUPER2ATTACHBASEEND_END", new TaskInfo ("APP_SUPER2ATTACHBASEEND_END", true, false, 1199.4976F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // APP_ATTACHBASE2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // This is the only entry whose triggers and unblocks stay empty, and no entry lists it
        // under depends, so nothing follows it in the graph.
        depends.add("smart_router");
        depends.add("keva");
        depends.add("APP_ATTACHBASE2SUPER_END");
        scope.add("all");
        taskInfos.put("APP_ATTACHBASE2SUPER_START", new TaskInfo ("APP_ATTACHBASE2SUPER_START", true, false, 18326.498F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // APP_ONCREATE2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ONCREATEEND_START");
        // Eight successors, the widest fan-out in the map: the START marker plus all seven task
        // entries timed APP_ONCREATE2SUPER.
        triggers.add("APP_ONCREATE2SUPER_START");
        triggers.add("common_monitor");
        triggers.add("deeplink");
        triggers.add("event_trace");
        triggers.add("alog");
        triggers.add("npth");
        triggers.add("quality");
        triggers.add("bdtracker");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("common_monitor");
        unblocks.add("deeplink");
        unblocks.add("event_trace");
        unblocks.add("alog");
        unblocks.add("npth");
        unblocks.add("quality");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("APP_ONCREATE2SUPER_END", new TaskInfo ("APP_ONCREATE2SUPER_END", true, false, 73.49751F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // ttwebview_sdk
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ATTACHBASEEND_END");
        // ttwebview_sdk matches webview in depends, triggers, float value and timing. They differ
        // only in key, scope and task class.
        triggers.add("APP_SUPER2ATTACHBASEEND_START");
        unblocks.add("APP_SUPER2ATTACHBASEEND_START");
        scope.add("all");
        taskInfos.put("ttwebview_sdk", new TaskInfo ("ttwebview_sdk", true, false, 1200.4976F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.TTWebViewSdkInitTask", new TTWebViewSdkInitTask(), InitTiming.APP_SUPER2ATTACHBASEEND));

        // MAIN_SUPER2ONRESUMEEND_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // MAIN_SUPER2ONRESUMEEND_END is the only entry whose depends list stays empty, which makes
        // it the head of the MAIN chain.
        triggers.add("MAIN_SUPER2ONRESUMEEND_START");
        unblocks.add("MAIN_SUPER2ONRESUMEEND_START");
        scope.add("main");
        taskInfos.put("MAIN_SUPER2ONRESUMEEND_END", new TaskInfo ("MAIN_SUPER2ONRESUMEEND_END", true, false, 1.4975125F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // SPLASH_ONCREATE2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // In the SPLASH chain, triggers run SPLASH_SUPER2ONRESUMEEND_END,
        // SPLASH_SUPER2ONRESUMEEND_START, SPLASH_ONRESUME2SUPER_END, SPLASH_ONRESUME2SUPER_START,
        // SPLASH_SUPER2ONCREATEEND_END, SPLASH_SUPER2ONCREATEEND_START, this entry,
        // SPLASH_ONCREATE2SUPER_START, then APP_SUPER2ONCREATEEND_END. Along the way the float
        // argument rises by one at each step, from 15.497513F to 23.497513F.
        depends.add("SPLASH_SUPER2ONCREATEEND_START");
        triggers.add("SPLASH_ONCREATE2SUPER_START");
        unblocks.add("SPLASH_ONCREATE2SUPER_START");
        scope.add("main");
        taskInfos.put("SPLASH_ONCREATE2SUPER_END", new TaskInfo ("SPLASH_ONCREATE2SUPER_END", true, false, 21.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // SPLASH_SUPER2ONCREATEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_SUPER2ONCREATEEND_END");
        triggers.add("SPLASH_ONCREATE2SUPER_END");
        unblocks.add("SPLASH_ONCREATE2SUPER_END");
        scope.add("main");
        taskInfos.put("SPLASH_SUPER2ONCREATEEND_START", new TaskInfo ("SPLASH_SUPER2ONCREATEEND_START", true, false, 20.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // view_relate
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ATTACHBASEEND_END");
        triggers.add("APP_SUPER2ATTACHBASEEND_START");
        unblocks.add("APP_SUPER2ATTACHBASEEND_START");
        scope.add("all");
        // The key view_relate and the class name UIInitTask are independent strings. The first
        // boolean is false here, as it is for settings, alog, smart_router and downloader. The
        // second boolean is false in every entry.
        taskInfos.put("view_relate", new TaskInfo ("view_relate", false, false, 1200.4976F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.UIInitTask", new UIInitTask(), InitTiming.APP_SUPER2ATTACHBASEEND));

        // common_monitor
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        depends.add("ttnet");
        triggers.add("APP_ONCREATE2SUPER_START");
        triggers.add("bdtracker");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("common_monitor", new TaskInfo ("common_monitor", true, false, 146.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.CommonMonitorInitTask", new CommonMonitorInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // SPLASH_ONRESUME2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_ONRESUME2SUPER_END");
        triggers.add("SPLASH_SUPER2ONCREATEEND_END");
        unblocks.add("SPLASH_SUPER2ONCREATEEND_END");
        scope.add("main");
        taskInfos.put("SPLASH_ONRESUME2SUPER_START", new TaskInfo ("SPLASH_ONRESUME2SUPER_START", true, false, 18.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // APP_ONCREATE2SUPER_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // With ten names, this is the longest depends list in the map. Each of the ten lists
        // APP_ONCREATE2SUPER_START among its triggers.
        depends.add("bdtracker");
        depends.add("common_monitor");
        depends.add("alog");
        depends.add("deeplink");
        depends.add("event_trace");
        depends.add("npth");
        depends.add("quality");
        depends.add("APP_ONCREATE2SUPER_END");
        depends.add("ttnet");
        depends.add("account");
        triggers.add("APP_SUPER2ATTACHBASEEND_END");
        unblocks.add("APP_SUPER2ATTACHBASEEND_END");
        scope.add("all");
        taskInfos.put("APP_ONCREATE2SUPER_START", new TaskInfo ("APP_ONCREATE2SUPER_START", true, false, 1198.4976F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // settings
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ONCREATEEND_END");
        triggers.add("APP_SUPER2ONCREATEEND_START");
        triggers.add("ttnet");
        // keva is timed APP_ATTACHBASE2SUPER and lists settings under depends, so settings feeds a
        // later timing stage as well as its own.
        triggers.add("keva");
        triggers.add("bdtracker");
        unblocks.add("APP_SUPER2ONCREATEEND_START");
        unblocks.add("ttnet");
        unblocks.add("keva");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("settings", new TaskInfo ("settings", false, false, 24.497513F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.SettingsInitTask", new SettingsInitTask(), InitTiming.APP_SUPER2ONCREATEEND));

        // MAIN_SUPER2ONRESUMEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_SUPER2ONRESUMEEND_END");
        triggers.add("MAIN_ONRESUME2SUPER_END");
        unblocks.add("MAIN_ONRESUME2SUPER_END");
        scope.add("main");
        taskInfos.put("MAIN_SUPER2ONRESUMEEND_START", new TaskInfo ("MAIN_SUPER2ONRESUMEEND_START", true, false, 2.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // MAIN_ONRESUME2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_SUPER2ONRESUMEEND_START");
        triggers.add("MAIN_ONRESUME2SUPER_START");
        unblocks.add("MAIN_ONRESUME2SUPER_START");
        scope.add("main");
        taskInfos.put("MAIN_ONRESUME2SUPER_END", new TaskInfo ("MAIN_ONRESUME2SUPER_END", true, false, 3.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // deeplink
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        // smart_router lists deeplink under depends. This is the second cross-stage task edge into
        // the APP_ATTACHBASE2SUPER stage, next to settings to keva.
        triggers.add("smart_router");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("smart_router");
        scope.add("all");
        taskInfos.put("deeplink", new TaskInfo ("deeplink", true, false, 74.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.DeeplinkInitTask", new DeeplinkInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // APP_SUPER2ONCREATEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // downloader and settings are two of the three task entries timed APP_SUPER2ONCREATEEND.
        // The third, account, is not listed here and feeds APP_ONCREATE2SUPER_START instead.
        depends.add("downloader");
        depends.add("settings");
        depends.add("APP_SUPER2ONCREATEEND_END");
        triggers.add("APP_ONCREATE2SUPER_END");
        unblocks.add("APP_ONCREATE2SUPER_END");
        scope.add("all");
        taskInfos.put("APP_SUPER2ONCREATEEND_START", new TaskInfo ("APP_SUPER2ONCREATEEND_START", true, false, 72.49751F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // alog
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        unblocks.add("APP_ONCREATE2SUPER_START");
        scope.add("all");
        taskInfos.put("alog", new TaskInfo ("alog", false, false, 74.547264F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.ALogInitTask", new ALogInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // godzilla
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ATTACHBASEEND_END");
        depends.add("npth");
        triggers.add("APP_SUPER2ATTACHBASEEND_START");
        unblocks.add("APP_SUPER2ATTACHBASEEND_START");
        scope.add("all");
        taskInfos.put("godzilla", new TaskInfo ("godzilla", true, false, 1274.4976F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.GodzillaInitTask", new GodzillaInitTask(), InitTiming.APP_SUPER2ATTACHBASEEND));

        // quality
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        triggers.add("bdtracker");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("quality", new TaskInfo ("quality", true, false, 74.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.QualitySDKInitTask", new QualitySDKInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // APP_SUPER2ATTACHBASEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // The depends here are the four task entries timed APP_SUPER2ATTACHBASEEND plus the END
        // marker of that stage, the same five that marker triggers.
        depends.add("godzilla");
        depends.add("ttwebview_sdk");
        depends.add("view_relate");
        depends.add("webview");
        depends.add("APP_SUPER2ATTACHBASEEND_END");
        triggers.add("APP_ATTACHBASE2SUPER_END");
        unblocks.add("APP_ATTACHBASE2SUPER_END");
        scope.add("all");
        taskInfos.put("APP_SUPER2ATTACHBASEEND_START", new TaskInfo ("APP_SUPER2ATTACHBASEEND_START", true, false, 6074.4976F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // MAIN_ONCREATE2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_SUPER2ONCREATEEND_START");
        triggers.add("MAIN_ONCREATE2SUPER_START");
        unblocks.add("MAIN_ONCREATE2SUPER_START");
        scope.add("main");
        taskInfos.put("MAIN_ONCREATE2SUPER_END", new TaskInfo ("MAIN_ONCREATE2SUPER_END", true, false, 7.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // smart_router
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ATTACHBASE2SUPER_END");
        // deeplink, timed APP_ONCREATE2SUPER, is required here alongside the stage marker.
        depends.add("deeplink");
        triggers.add("APP_ATTACHBASE2SUPER_START");
        unblocks.add("APP_ATTACHBASE2SUPER_START");
        scope.add("all");
        taskInfos.put("smart_router", new TaskInfo ("smart_router", false, false, 6150.4976F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.SmartRouterInitTask", new SmartRouterInitTask(), InitTiming.APP_ATTACHBASE2SUPER));

        // SPLASH_SUPER2ONRESUMEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_SUPER2ONRESUMEEND_END");
        triggers.add("SPLASH_ONRESUME2SUPER_END");
        unblocks.add("SPLASH_ONRESUME2SUPER_END");
        scope.add("main");
        taskInfos.put("SPLASH_SUPER2ONRESUMEEND_START", new TaskInfo ("SPLASH_SUPER2ONRESUMEEND_START", true, false, 16.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // SPLASH_SUPER2ONCREATEEND_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_ONRESUME2SUPER_START");
        triggers.add("SPLASH_SUPER2ONCREATEEND_START");
        unblocks.add("SPLASH_SUPER2ONCREATEEND_START");
        scope.add("main");
        taskInfos.put("SPLASH_SUPER2ONCREATEEND_END", new TaskInfo ("SPLASH_SUPER2ONCREATEEND_END", true, false, 19.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // MAIN_SUPER2ONCREATEEND_START
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("MAIN_SUPER2ONCREATEEND_END");
        triggers.add("MAIN_ONCREATE2SUPER_END");
        unblocks.add("MAIN_ONCREATE2SUPER_END");
        scope.add("main");
        taskInfos.put("MAIN_SUPER2ONCREATEEND_START", new TaskInfo ("MAIN_SUPER2ONCREATEEND_START", true, false, 6.4975123F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // keva
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ATTACHBASE2SUPER_END");
        // settings, timed APP_SUPER2ONCREATEEND, is required here alongside the stage marker.
        depends.add("settings");
        triggers.add("APP_ATTACHBASE2SUPER_START");
        unblocks.add("APP_ATTACHBASE2SUPER_START");
        scope.add("all");
        taskInfos.put("keva", new TaskInfo ("keva", true, false, 6100.5425F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.KevaInitTask", new KevaInitTask(), InitTiming.APP_ATTACHBASE2SUPER));

        // SPLASH_SUPER2ONRESUMEEND_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // The head of the SPLASH chain depends on MAIN_ONCREATE2SUPER_START, the last link of the
        // MAIN chain.
        depends.add("MAIN_ONCREATE2SUPER_START");
        triggers.add("SPLASH_SUPER2ONRESUMEEND_START");
        unblocks.add("SPLASH_SUPER2ONRESUMEEND_START");
        scope.add("main");
        taskInfos.put("SPLASH_SUPER2ONRESUMEEND_END", new TaskInfo ("SPLASH_SUPER2ONRESUMEEND_END", true, false, 15.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // event_trace
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_ONCREATE2SUPER_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        triggers.add("bdtracker");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("event_trace", new TaskInfo ("event_trace", true, false, 74.49751F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.EventTraceInitTask", new EventTraceInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // SPLASH_ONRESUME2SUPER_END
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("SPLASH_SUPER2ONRESUMEEND_START");
        triggers.add("SPLASH_ONRESUME2SUPER_START");
        unblocks.add("SPLASH_ONRESUME2SUPER_START");
        scope.add("main");
        taskInfos.put("SPLASH_ONRESUME2SUPER_END", new TaskInfo ("SPLASH_ONRESUME2SUPER_END", true, false, 17.497513F, scope, depends, triggers, unblocks, "init_shceduler_internal_task", InitTiming.NONE));

        // account
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ONCREATEEND_END");
        triggers.add("APP_ONCREATE2SUPER_START");
        triggers.add("ttnet");
        triggers.add("bdtracker");
        unblocks.add("APP_ONCREATE2SUPER_START");
        unblocks.add("ttnet");
        unblocks.add("bdtracker");
        scope.add("all");
        taskInfos.put("account", new TaskInfo ("account", true, false, 24.547264F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.AccountInitTask", new AccountInitTask(), InitTiming.APP_SUPER2ONCREATEEND));

        // bdtracker
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        // bdtracker has eight depends. Some are also reached indirectly: common_monitor, listed
        // here, itself depends on ttnet, which bdtracker also lists directly.
        depends.add("common_monitor");
        depends.add("event_trace");
        depends.add("quality");
        depends.add("APP_ONCREATE2SUPER_END");
        depends.add("ttnet");
        depends.add("account");
        depends.add("downloader");
        depends.add("settings");
        triggers.add("APP_ONCREATE2SUPER_START");
        unblocks.add("APP_ONCREATE2SUPER_START");
        scope.add("all");
        taskInfos.put("bdtracker", new TaskInfo ("bdtracker", true, false, 512.4975F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.BDTrackerInitTask", new BDTrackerInitTask(), InitTiming.APP_ONCREATE2SUPER));

        // downloader
        depends = new ArrayList<>();
        triggers = new ArrayList<>();
        unblocks = new ArrayList<>();
        scope = new ArrayList<>();
        depends.add("APP_SUPER2ONCREATEEND_END");
        triggers.add("APP_SUPER2ONCREATEEND_START");
        triggers.add("bdtracker");
        unblocks.add("APP_SUPER2ONCREATEEND_START");
        unblocks.add("bdtracker");
        // downloader is one of only two task entries with scope "main"; the other is webview.
        scope.add("main");
        taskInfos.put("downloader", new TaskInfo ("downloader", false, false, 24.497513F, scope, depends, triggers, unblocks, "com.f101.vrlite.init.DownloaderInitTask", new DownloaderInitTask(), InitTiming.APP_SUPER2ONCREATEEND));

    }

    /**
     * Installs the single delay collector and is reached through getDelaySources. Clearing first
     * keeps repeated calls from adding a second collector.
     */
    static void loadDelaySources() {
        delaySources.clear();
        delaySources.add(new DelayTaskCollector__vr_lite_android_app());
    }

    /**
     * Installs the single feed-show collector and is reached through getFeedShowSources. Clearing
     * first keeps repeated calls from adding a second collector.
     */
    static void loadFeedShowSources() {
        feedShowSources.clear();
        feedShowSources.add(new FeedShowTaskCollector__vr_lite_android_app());
    }

    /**
     * On the first call, creates one list and passes that same list to every source's collect
     * method, so all sources append into it. Later calls return the cached list without collecting
     * again. The list returned is the live field, so a caller's changes are seen by everyone.
     */
    public static List<PeriodTask> getPeriodTasks() {
        if (periodTasks == null) {
            periodTasks = new ArrayList<>();
            for (PeriodTaskSource source: getPeriodSources()) {
                source.collect(periodTasks);
            }
        }
        return periodTasks;
    }

    /**
     * Unlike the task lists, this uses emptiness as its load trigger, so it reloads whenever the
     * map has been emptied, for example by a caller clearing the returned map. Since loadTaskInfos
     * always puts 42 entries, one load normally suffices.
     */
    public static Map<String, TaskInfo> getTaskInfos() {
        if (taskInfos.isEmpty()) {
            loadTaskInfos();
        }
        return taskInfos;
    }

    /**
     * Builds the delay list once, the same way getPeriodTasks builds the period list, and then
     * returns the cached list.
     */
    public static List<DelayTask> getDelayTasks() {
        if (delayTasks == null) {
            delayTasks = new ArrayList<>();
            for (DelayTaskSource source: getDelaySources()) {
                source.collect(delayTasks);
            }
        }
        return delayTasks;
    }

    /**
     * Builds the feed-show list once, the same way getPeriodTasks builds the period list, and then
     * returns the cached list.
     */
    public static List<FeedShowTask> getFeedShowTasks() {
        if (feedShowTasks == null) {
            feedShowTasks = new ArrayList<>();
            for (FeedShowTaskSource source: getFeedShowSources()) {
                source.collect(feedShowTasks);
            }
        }
        return feedShowTasks;
    }

    /**
     * Clears both queues in place instead of assigning new lists, so references already returned
     * by the getters see the empty state at once.
     */
    static void resetTaskQueues() {
        deferredTasks.clear();
        runningTasks.clear();
    }

    /**
     * Returns the shared running queue itself, not a copy. The reset call is reached only when
     * both queues are already empty; otherwise the contents callers added are left as they are.
     */
    public static List<PendingTask> getRunningTasks() {
        if (runningTasks.isEmpty() && deferredTasks.isEmpty()) {
            resetTaskQueues();
        }
        return runningTasks;
    }

    /**
     * Returns the shared deferred queue itself, under the same emptiness check as getRunningTasks.
     */
    public static List<PendingTask> getDeferredTasks() {
        if (runningTasks.isEmpty() && deferredTasks.isEmpty()) {
            resetTaskQueues();
        }
        return deferredTasks;
    }

    /**
     * Used only by getPeriodTasks. An empty list triggers loadPeriodSources, after which the list
     * holds one collector.
     */
    private static List<PeriodTaskSource> getPeriodSources() {
        if (periodSources.isEmpty()) {
            loadPeriodSources();
        }
        return periodSources;
    }

    /**
     * Used only by getDelayTasks. It loads the single delay collector when the list is empty.
     */
    private static List<DelayTaskSource> getDelaySources() {
        if (delaySources.isEmpty()) {
            loadDelaySources();
        }
        return delaySources;
    }

    /**
     * Used only by getFeedShowTasks. It loads the single feed-show collector when the list is
     * empty.
     */
    private static List<FeedShowTaskSource> getFeedShowSources() {
        if (feedShowSources.isEmpty()) {
            loadFeedShowSources();
        }
        return feedShowSources;
    }
}
