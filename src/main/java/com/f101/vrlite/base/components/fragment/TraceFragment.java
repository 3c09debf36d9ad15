/*
 * Fragment base that carries referrer trace parameters between pages. setArguments parses the
 * track_params JSON into referrerTraceParams and runs the debug checks. fillTraceParams later
 * copies those params and adds this page's page_type and element_type. onResume reports a
 * go_detail event on the first resume when a subclass enables it. The page type, element type,
 * referrer mapper, go-detail flag and verification flags default to null or false.
 */
package com.f101.vrlite.base.components.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.f100.android.event_trace.TraceParams;
import com.f100.android.report.ParamsBuilder;
import com.f100.android.report.ParamsSource;
import com.f100.android.report.ReportParams;
import com.f101.vrlite.base.components.eventtrace.GoDetailEvent;
import com.f101.vrlite.base.components.eventtrace.contract.ReferrerMappable;
import com.f101.vrlite.base.components.eventtrace.contract.TraceVerifiable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public abstract class TraceFragment
        extends Fragment
        implements TraceVerifiable, ReferrerMappable {
    private boolean isPaused;
    /**
     * Replaced on each setArguments call, never merged with the earlier value.
     */
    private volatile ReportParams referrerTraceParams;
    private boolean isFirstResume = true;

    private final void updateReferrerTraceParams(Bundle bundle) {

        String trackParam;
        ParamsBuilder paramsBuilder;
        if (bundle != null) {
            trackParam = bundle.getString("track_params");
        } else {
            trackParam = null;
        }
        paramsBuilder = ParamsBuilder.FACTORY.create().putJsonString(trackParam);
        referrerTraceParams = paramsBuilder;
        checkTraceSourceIfNeed(paramsBuilder);
    }

    public void checkTraceSourceIfNeed(@Nullable ParamsSource paramsSource) {
        TraceVerifiable.Defaults.checkTraceSource(this, paramsSource);
    }

    @Override
    public void fillTraceParams(@NotNull TraceParams traceParams) {
        Intrinsics.checkNotNullParameter(traceParams, "traceParams");
        // Referrer params are copied first, and this page's non-empty page_type and element_type
        // are put after them. With the default mapping, the next page then receives this page_type
        // as enter_from.
        traceParams.putAllFrom(referrerTraceParams);
        String pageType = getTracePageType();
        if (!(pageType == null || pageType.length() == 0)) {
            traceParams.put("page_type", pageType);
        }
        String elementType = getTraceElementType();
        if (!(elementType == null || elementType.length() == 0)) {
            traceParams.put("element_type", elementType);
        }
    }

    @Nullable
    public String getTraceElementType() {
        return ReferrerMappable.Defaults.defaultTraceElementType(this);
    }

    @Nullable
    public String getTracePageType() {
        return ReferrerMappable.Defaults.defaultTracePageType(this);
    }

    @Nullable
    @Override
    public Map<String, String> getTraceReferrerMapper() {
        return ReferrerMappable.Defaults.defaultTraceReferrerMapper(this);
    }

    public boolean isGoDetailEnable() {
        return false;
    }

    @Override
    public boolean isVerifyElementFromWhenDebug() {
        return TraceVerifiable.Defaults.defaultVerifyElementFromWhenDebug(this);
    }

    @Override
    public boolean isVerifyEnterFromWhenDebug() {
        return TraceVerifiable.Defaults.defaultVerifyEnterFromWhenDebug(this);
    }

    @Override
    public boolean isVerifyOriginFromWhenDebug() {
        return TraceVerifiable.Defaults.defaultVerifyOriginFromWhenDebug(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            reportGoDetailIfNeed();
        }
        isFirstResume = false;
    }

    public final void reportGoDetailIfNeed() {
        // Continues only on the first resume or after a pause. When called from onResume it always
        // proceeds, because isFirstResume is still true at that point.
        if (!isFirstResume && !isPaused) {
            return;
        }
        if (isGoDetailEnable()) {
            // isGoDetailEnable is false by default, so only subclasses that override it send the
            // event, and the fragment itself is attached as referrer.
            new GoDetailEvent().attachReferrer(this).report();
        }
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // Parsing runs on every argument set, including a null bundle, so the debug checks also
        // run for pages opened without track_params.
        updateReferrerTraceParams(bundle);
    }
}
