/*
 * Writes the contents of a list of maps into a JSON object passed in, one map after another in
 * list order.
 */
package com.bytedance.android.monitorV2.extra;

import com.bytedance.android.monitorV2.base.NativeInfo;
import com.bytedance.android.monitorV2.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExtraInfo extends NativeInfo {

    private List<Map<String, Object>> extras = new ArrayList<>();

    @Override
    public void appendTo(JSONObject jsonObject) {
        // A null jsonObject fails this check with an exception, and nothing is written.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        for (Map<String, Object> extra : extras) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                JsonUtils.put(jsonObject, entry.getKey(), entry.getValue());
            }
        }
    }
}
