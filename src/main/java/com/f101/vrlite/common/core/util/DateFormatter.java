/*
 * Formats an epoch-millisecond time with a SimpleDateFormat pattern in the default locale and time
 * zone.
 */
package com.f101.vrlite.common.core.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    public static final DateFormatter instance;

    private DateFormatter() {
    }

    static {
        instance = new DateFormatter();
    }

    public final String formatTime(long dateTime, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        try {
            // Zero yields the string 0 instead of the formatted epoch date.
            if (dateTime == 0L) {
                return "0";
            }
            // A new formatter is built on each call, so no formatter instance is shared across
            // threads; an invalid pattern throws here and the method returns an empty string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String formatted = simpleDateFormat.format(new Date(dateTime));
            Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(date)");
            return formatted;
        } catch (Exception e) {
            return "";
        }
    }
}
