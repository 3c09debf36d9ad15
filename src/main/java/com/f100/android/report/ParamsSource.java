/*
 * Read access to parameters: a typed lookup by key and a full map.
 */
package com.f100.android.report;

import java.util.Map;

public interface ParamsSource {
    <T> T get(String key);

    Map<String, Object> getAll();
}
