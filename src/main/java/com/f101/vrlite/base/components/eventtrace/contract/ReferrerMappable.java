/*
 * Marks a trace params filler that can supply its own referrer key mapping, and
 * ReferrerTraceHelper stops its upward search at the first such node. Defaults returns null for
 * the mapper, page type and element type. A null mapper makes the helper fall back to its built-in
 * mapping.
 */
package com.f101.vrlite.base.components.eventtrace.contract;

import com.f100.android.event_trace.TraceParamsFiller;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract interface ReferrerMappable
        extends TraceParamsFiller
{

    public Map<String, String> getTraceReferrerMapper();

    public final class Defaults {
        public static Map<String, String> defaultTraceReferrerMapper(ReferrerMappable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return null;
        }

        public static String defaultTracePageType(ReferrerMappable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return null;
        }

        public static String defaultTraceElementType(ReferrerMappable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return null;
        }
    }
}
