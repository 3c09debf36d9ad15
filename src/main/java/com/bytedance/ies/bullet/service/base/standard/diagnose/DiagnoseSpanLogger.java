/*
 * Turns each span it receives into log lines written through the configured diagnose logger. When
 * the config's debug flag is on, it first writes a readable dump of the span's category, name and
 * extra args. It then writes the span as formatted by the configured log bean converter, whether
 * or not debug is on. Both lines get a bracketed prefix when the config's prefix is non-null and
 * not blank.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DiagnoseSpanLogger implements SpanListener {
    DiagnoseSpanLogger() {
    }

    @Override 
    public void onSpan(SpanInfo spanInfo, LogLevel logLevel) {
        if (DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).isDebug()) {
            // For category "Net" and name "load", the text begins "[Net]:[load]||", then a
            // newline, then "extras:[".
            String logBeanStr = "[" + spanInfo.getCat() + "]:[" + spanInfo.getName() + "]||\nextras:[";
            Map<String, Object> args = spanInfo.getArgs();
            // message and state entries are left out of the extras
            Map<String, Object> filteredArgs = new LinkedHashMap<>();
            // Copying into a LinkedHashMap keeps the entries in the iteration order of the span's
            // args.
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                boolean keepEntry = !"diagnose_message".equals(entry.getKey()) && !"diagnose_event_state".equals(entry.getKey());
                if (keepEntry) {
                    filteredArgs.put(entry.getKey(), entry.getValue());
                }
            }
            // Each entry adds a newline and "key=value,", so args {a=1, diagnose_message=ok} end
            // as "extras:[\na=1,]".
            for (Map.Entry<String, Object> entry : filteredArgs.entrySet()) {
                logBeanStr = logBeanStr + "\n" + entry.getKey() + "=" + entry.getValue() + ",";
            }
            String debugLogStr = logBeanStr + "]";
            CharSequence logMsgPrefix = DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getLogMsgPrefix();
            // isBlank treats a whitespace-only prefix as absent, so a prefix of "  " adds nothing.
            boolean addLogPrefix = logMsgPrefix != null && !StringsKt.isBlank(logMsgPrefix);
            if (addLogPrefix) {
                debugLogStr = "[" + DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getLogMsgPrefix() + "]-" + debugLogStr;
            }
            DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getDiagnoseLogger().log(debugLogStr, logLevel);
        }
        // This runs after the debug branch as well, so in debug mode each span is logged twice.
        String logBeanStr = DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getLogBeanConverter().format(spanInfo);
        CharSequence logMsgPrefix = DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getLogMsgPrefix();
        boolean addLogPrefix = !(logMsgPrefix == null || StringsKt.isBlank(logMsgPrefix));
        if (addLogPrefix) {
            String prefixedLogBeanStr = "[" + DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getLogMsgPrefix() + "]-" + logBeanStr;
            DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getDiagnoseLogger().log(prefixedLogBeanStr, logLevel);
            // Returning here keeps the unprefixed line below from also being logged.
            return;
        }
        DiagnoseCenter.getConfig(DiagnoseCenter.INSTANCE).getDiagnoseLogger().log(logBeanStr, logLevel);
    }
}
