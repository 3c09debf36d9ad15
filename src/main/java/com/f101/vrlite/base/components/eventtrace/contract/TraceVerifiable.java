/*
 * Lets a page assert, in local test builds only, that the referrer parameters it was opened with
 * contain origin_from, enter_from and element_from. Each of the three flags switches one check on.
 * Defaults returns false for all three, so nothing is checked unless an implementer overrides a
 * flag. checkTraceSource is the entry point, and TraceFragment calls it whenever its arguments are
 * set.
 */
package com.f101.vrlite.base.components.eventtrace.contract;

import com.f100.android.report.ParamsSource;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import kotlin.jvm.internal.Intrinsics;

public abstract interface TraceVerifiable {

    public boolean isVerifyElementFromWhenDebug();

    public boolean isVerifyEnterFromWhenDebug();

    public boolean isVerifyOriginFromWhenDebug();

    public final class Defaults {
        public static boolean defaultVerifyEnterFromWhenDebug(TraceVerifiable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return false;
        }

        public static boolean defaultVerifyElementFromWhenDebug(TraceVerifiable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return false;
        }

        public static boolean defaultVerifyOriginFromWhenDebug(TraceVerifiable self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return false;
        }

        // In local test builds, fails when a required referrer key is missing or empty.
        public static void checkTraceSource(TraceVerifiable self, ParamsSource params) {
            try {
                Intrinsics.checkNotNullParameter(self, "this");
                // Outside local test builds the method returns without reading params or any flag.
                if (AppInfoLocator.getAppInfo().isLocalTest()) {
                    // The implementer's simple class name goes into each error message, so a class
                    // named HomeFragment that lacks enter_from yields "The enter_from does not
                    // exist in the HomeFragment".
                    String pageName = self.getClass().getSimpleName();
                    if (self.isVerifyOriginFromWhenDebug()) {

                        boolean present;
                        // A null params source counts as missing, and so does an empty string. The
                        // value is cast to String, so a non-string value throws
                        // ClassCastException, which the catch below also rethrows.
                        String value = (String) ((params != null) ? params.get("origin_from") : null);
                        if (value != null && value.length() > 0) {

                            present = true;

                        } else {

                            present = false;

                        }
                        // Checks run in the order origin_from, enter_from, element_from, so only
                        // the first missing key is reported.
                        if (!present) {
                            throw new Throwable(Intrinsics.stringPlus("The origin_from does not exist in the ", pageName));
                        }
                    }
                    if (self.isVerifyEnterFromWhenDebug()) {
                        String value;
                        boolean present;
                        if (params != null) {

                            value = (String) params.get("enter_from");

                        } else {

                            value = null;

                        }
                        if (value != null && value.length() > 0) {

                            present = true;

                        } else {

                            present = false;

                        }
                        if (!present) {
                            throw new Throwable(Intrinsics.stringPlus("The enter_from does not exist in the ", pageName));
                        }
                    }
                    if (self.isVerifyElementFromWhenDebug()) {
                        String value;
                        boolean present;
                        if (params != null) {
                            value = (String) params.get("element_from");
                        } else {
                            value = null;
                        }
                        if (value != null && value.length() > 0) {

                            present = true;

                        } else {

                            present = false;

                        }
                        if (!present) {
                            throw new Throwable(Intrinsics.stringPlus("The element_from does not exist in the ", pageName));
                        }
                    }
                }

            } catch (Throwable th) {
                // Every throwable, including those raised above, is rethrown unchecked, so the
                // caller receives it without a throws clause.
                throw rethrow(th);
            }
        }

        // Throws a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
            throw (T) thr;
        }
    }
}
