/*
 * Hook that can take over one parameter write. Returning true stops ParamsBuilder's default
 * handling.
 */
package com.f100.android.report.fragment;

import java.util.Map;

public interface ParamsInterceptor {
    public boolean intercept(Map<String, Object> map, String string, Object object);
}
