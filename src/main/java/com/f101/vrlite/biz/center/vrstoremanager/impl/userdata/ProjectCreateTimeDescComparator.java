/*
 * Compares negated creation times in ascending order, which gives descending order; both arguments
 * are cast to Project, so any other element throws ClassCastException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders projects by space creation time, newest first.
public final class ProjectCreateTimeDescComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        // Example: times 5 and 9 become -5 and -9, so the project with 9 sorts first.
        long spaceCreateTime = -((Project) first).getSpaceCreateTime();
        Long firstKey = Long.valueOf(spaceCreateTime);
        long spaceCreateTime2 = -((Project) second).getSpaceCreateTime();
        return ComparisonsKt.compareValues((Comparable<?>) firstKey, (Comparable<?>) Long.valueOf(spaceCreateTime2));
    }
}
