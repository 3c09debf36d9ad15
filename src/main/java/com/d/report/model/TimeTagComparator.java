/*
 * Orders TimeTagBean values by ascending time. An element of any other type fails with a
 * ClassCastException.
 */
package com.d.report.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * 计算Step有效时间，对Tag按时间进行正序排列
 */
public final class TimeTagComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(Long.valueOf(((Scene.TimeTagBean) a).getTime()), Long.valueOf(((Scene.TimeTagBean) b).getTime()));
    }
}
