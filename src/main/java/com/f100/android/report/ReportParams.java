/*
 * A ParamsSource that can also take in another source's entries through merge().
 */
package com.f100.android.report;

public interface ReportParams extends ParamsSource {
    ReportParams merge(ParamsSource paramsSource);
}
