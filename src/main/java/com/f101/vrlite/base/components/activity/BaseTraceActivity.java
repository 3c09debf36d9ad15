/*
 * Base activity that reads tracking parameters from the track_params JSON extra of each incoming
 * intent, keeps the latest set and exposes it to event tracing. The parameters are parsed again on
 * create and on every new intent, and a page-show event follows only when a subclass returns true
 * from shouldReportPageShow. fillTraceParams merges the stored parameters with the page and
 * element types, and getTraceParams returns that merge as a map. The debug verification flags and
 * the referrer mapping defer to the interfaces' Defaults helpers.
 */
package com.f101.vrlite.base.components.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.f100.android.event_trace.TraceParams;
import com.f100.android.report.ParamsBuilder;
import com.f100.android.report.ParamsSource;
import com.f100.android.report.ReportParams;
import com.f101.vrlite.base.components.eventtrace.GoDetailEvent;
import com.f101.vrlite.base.components.eventtrace.contract.ReferrerMappable;
import com.f101.vrlite.base.components.eventtrace.contract.TraceVerifiable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseTraceActivity extends AppCompatActivity implements TraceVerifiable, ReferrerMappable {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Replaced as a whole on each parse; volatile, so a reader on another thread sees the newest
     * builder.
     */
    private volatile ReportParams trackParams;
    public boolean shouldReportPageShow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseTrackParams(getIntent());
        reportPageShow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseTrackParams(intent);
        reportPageShow();
    }

    private final void reportPageShow() {
        // Defaults to false, so no GoDetailEvent is sent unless a subclass opts in; it runs after
        // the params have been replaced.
        if (shouldReportPageShow()) {
            new GoDetailEvent()
                    .attachActivity(this)
                    .report();
        }
    }

    private final void parseTrackParams(Intent intent) {
        // A null intent or a missing extra yields a null string, which is passed to putJsonString
        // as is.
        String trackParamsString = intent == null ? null : intent.getStringExtra("track_params");
        ParamsBuilder params = ParamsBuilder.FACTORY.create().putJsonString(trackParamsString);
        this.trackParams = params;
        // Overridable; by default it only hands the params to checkTraceSource.
        bindTrackParams(params);
    }
    /**
     * Stores only views that were found, so a missing id is looked up again each time;
     * BaseActivity overrides this with its own map.
     */
    public View findCachedView(int viewId) {
        Map cache = this.viewCache;
        Integer key = viewId;
        Object object = cache.get(key);
        if (object == null) {
            object = findViewById(viewId);
            View view = (View) object;
            if (view != null) {
                cache.put(key, object);
            } else {
                view = null;
                object = view;
            }
        }
        return (View) object;
    }

    public void bindTrackParams(ParamsSource traceParams) {
        TraceVerifiable.Defaults.checkTraceSource(this, traceParams);
    }
    @Override
    public void fillTraceParams(TraceParams traceParams) {
        traceParams.putAllFrom(this.trackParams);
        String pageType = getPageType();
        // Page and element types are added only when they are non-null and non-empty.
        if (pageType != null && pageType.length() != 0) {
            traceParams.put("page_type", pageType);
        }
        String elementFrom = getElementType();
        if (elementFrom != null && elementFrom.length() != 0) {
            traceParams.put("element_type", elementFrom);
        }
    }
    @Override
    public Map<String, String> getTraceReferrerMapper() {
        return ReferrerMappable.Defaults.defaultTraceReferrerMapper(this);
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
    public final Map<String, Object> getTraceParams() {
        // Builds a fresh TraceParams on each call, so the map holds the params current at that
        // moment.
        TraceParams traceParams = new TraceParams("");
        fillTraceParams(traceParams);
        return traceParams.getAll();
    }
    public String getPageType() {
        return ReferrerMappable.Defaults.defaultTracePageType(this);
    }
    public String getElementType() {
        return ReferrerMappable.Defaults.defaultTraceElementType(this);
    }
}
