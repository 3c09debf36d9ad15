/*
 * Keeps tab listeners by name and relays tab events to them. registerListener stores a weak
 * reference under each name, replacing any earlier one. onTabEvent passes the config to the
 * listener whose name equals the event tab's name.
 */
package com.f101.vrlite.biz.depend.bottomtabs.event.impl;

import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventConfig;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventListener;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventSink;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class which handles Tab event
 */
public final class TabEventHub implements TabEventSink, TabEventTag {

    /**
     * Insertion-ordered. An entry whose listener has been collected stays here until the same name
     * is registered again.
     */
    private final Map<String, WeakReference<TabEventListener>> listeners = new LinkedHashMap<>();

    @Override
    public void registerListener(String tabName, TabEventListener listener) {
        listeners.put(tabName, new WeakReference<>(listener));
    }

    @Override
    public void onTabEvent(TabType tab, TabEventConfig eventConfig) {
        Intrinsics.checkNotNullParameter(tab, "tabEnum");
        Intrinsics.checkNotNullParameter(eventConfig, "eventConfig");
        // Map keys are unique and ignoreCase is false, so the match is exact and at most one entry
        // is notified per event.
        for (Map.Entry<String, WeakReference<TabEventListener>> entry : listeners.entrySet()) {
            // Which keys match tab.getTabName() is decided by StringsKt.a. Every matching live listener
            // gets the same config.
            if (StringsKt.equals(entry.getKey(), tab.getTabName(), false)) {
                // A collected listener reads back as null and is skipped, and its entry is not
                // removed.
                TabEventListener listener = entry.getValue().get();
                if (listener != null) {
                    listener.onEvent(eventConfig);
                }
            }
        }
    }
}
