/*
 * Turns a ReportBean into a reported event in two stages. doReport checks the enabled flag and
 * queues a ReportTask on the single report thread. That task calls report, which merges the
 * params, dumps them in debug mode, and hands them to the configured Reporter or to the JSON
 * logging default. Everything after doReport runs off the caller's thread, in submission order.
 */
package com.d.report.agent;

import com.d.report.callback.Reporter;
import com.d.report.model.JsonReporter;
import com.d.report.model.ParamsCache;
import com.d.report.model.ReportBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReporterWrapper {
    private final Reporter getReporter() {
        Reporter reporter = GlobalConfig.INSTANCE.getReporter();
        if (reporter == null) {
            reporter = (Reporter) JsonReporter.INSTANCE;
        }

        return reporter;
    }

    private final void addBizTypeParams(String bizType, Map<String, Object> params) {
        Map<String, Object> bizParams = ParamsCache.INSTANCE.getBizTypeParams(bizType);
        params.putAll(ParamsCache.INSTANCE.filterReservedKeys(bizParams));
    }

    private final void addCommonParams(Map<String, Object> params) {
        Map<String, Object> globalParams = ParamsCache.INSTANCE.getGlobalParams();
        params.putAll(ParamsCache.INSTANCE.filterReservedKeys(globalParams));
    }

    final void report(ReportBean bean) {
        Map<String, Object> params = this.buildParams(bean);
        if (GlobalConfig.INSTANCE.isDebugMode()) {
            ReportLog.INSTANCE.debug("[DEBUG] ========================");
            ReportLog.INSTANCE.debug(params.toString());
            ReportLog.INSTANCE.debug("[DEBUG] ========================");
        }

        this.getReporter().report(bean.getEvent(), params);
    }

    /**
     * Later putAll calls overwrite earlier keys, so bean params beat business-type params, which
     * beat global params. Reserved keys are stripped from the cached maps, so a global "duration"
     * of 5 never appears unless the bean itself sets a duration.
     */
    private final Map<String, Object> buildParams(ReportBean bean) {
        Map<String, Object> params = new LinkedHashMap();
        Map<String, Object> beanParams = bean.toMap();
        this.addCommonParams(params);
        this.addBizTypeParams(bean.getBizType(), params);
        params.putAll(beanParams);
        return params;
    }

    public final void doReport(ReportBean paramsBean) {
        Intrinsics.checkParameterIsNotNull(paramsBean, "paramsBean");
        boolean reportEnabled = GlobalConfig.INSTANCE.isReportEnabled();
        ReportLog log = ReportLog.INSTANCE;
        StringBuilder builder = new StringBuilder();
        builder.append("ReporterWrapper doReport, reportEnable: ");
        builder.append(reportEnabled);
        log.debug(builder.toString());
        // When reporting is disabled the bean is dropped and only the debug line above is written.
        if (reportEnabled) {
            ThreadPool.INSTANCE.executeReport(new ReportTask(paramsBean));
        }

    }


    public static final ReporterWrapper INSTANCE = new ReporterWrapper();

    private ReporterWrapper() {
    }
}
