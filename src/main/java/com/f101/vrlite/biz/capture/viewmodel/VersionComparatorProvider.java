/*
 * Creates a new VersionComparator on each invoke, so callers of this provider never share a
 * comparator instance.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VersionComparatorProvider extends Lambda implements Function0 {
    public static final VersionComparatorProvider INSTANCE = new VersionComparatorProvider();

    VersionComparatorProvider() {
        super(0);
    }

    public final VersionComparator createComparator() {
        return new VersionComparator();
    }

    @Override
    public Object invoke() {
        return this.createComparator();
    }
}
