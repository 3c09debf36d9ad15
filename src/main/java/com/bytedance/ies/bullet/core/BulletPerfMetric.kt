/*
 * Records named wall-clock timestamps in a single map and derives durations between pairs of them.
 * Callers store points with recordTimeStamp, read them with getTimeStamp or getDuration, and copy
 * another instance's points in with merge; the companion constants supply the names. Names that
 * were never recorded read as -1. Reads of CONTAINER_INIT come from ROUTER or CONTAINER_LOAD_INNER
 * instead of its own entry.
 */
package com.bytedance.ies.bullet.core

import android.util.Log
import org.json.JSONObject

class BulletPerfMetric {
    /**
     * Maps each name to its timestamp; recording the same name again overwrites the earlier value.
     */
    private val metricTimeStampMap = mutableMapOf<String, Long>()

    fun forEach(callback: (key: String, value: Long) -> Unit) {
        metricTimeStampMap.keys.forEach {
            // The !! holds because each key comes from this map's own key set and values are
            // non-null Long.
            callback.invoke(it, metricTimeStampMap[it]!!)
        }
    }

    fun getDuration(begin: String, end: String): Long {
        // Both ends must be present (zero counts, negatives read as missing), e.g. begin 1000 and
        // end 1250 give 250; if end is earlier than begin the result is negative.
        if (getTimeStamp(begin) >= 0 && getTimeStamp(end) >= 0) {
            return getTimeStamp(end) - getTimeStamp(begin)
        }

        return -1
    }

    fun getTimeStamp(name: String): Long {
        // CONTAINER_INIT resolves to ROUTER if set, else CONTAINER_LOAD_INNER, else -1; a value
        // stored under CONTAINER_INIT itself is ignored here.
        if (name == CONTAINER_INIT) {
            return metricTimeStampMap[ROUTER]
                    ?: return metricTimeStampMap[CONTAINER_LOAD_INNER]
                    ?: return -1
        }
        return metricTimeStampMap[name] ?: return -1
    }

    fun merge(oldPerfMetric: BulletPerfMetric) {
        // Entries from the old metric overwrite same-named entries here, so on a clash the older
        // instance's timestamp wins.
        oldPerfMetric.forEach { key: String, value: Long ->
            recordTimeStamp(key, value)
        }
    }

    fun recordTimeStamp(name: String) {
        // Stamps with System.currentTimeMillis(), in milliseconds.
        recordTimeStamp(name, System.currentTimeMillis())
    }

    fun recordTimeStamp(name: String, ts: Long) {
        if (name == CONTAINER_INIT) {
            // Only logs an error; the value is still stored below, though getTimeStamp never reads
            // it.
            Log.e(TAG, "recordTimeStamp: forbidden record CONTAINER_INIT")
        }
        Log.d(TAG, "recordTimeStamp: $name, $ts")
        metricTimeStampMap[name] = ts
    }

    fun toJSONObject(): JSONObject {
        // One field per recorded name with its Long value, e.g. {"router":1000}.
        return JSONObject(metricTimeStampMap)
    }

    override fun toString(): String {
        return toJSONObject().toString()
    }

    companion object {
        private const val TAG = "BulletPerfMetric"

        /*
        * Router performance metrics
        * */
        const val CONTAINER_INIT = "container_init_time"
        /**
         * Also the first source for the derived CONTAINER_INIT time.
         */
        const val ROUTER = "router"
        const val ROUTER_PRE_OPEN_BEGIN = "router_pre_open_begin"
        const val ROUTER_PRE_OPEN_END = "router_pre_open_end"

        const val LOADER_LOAD = "loader_load"
        const val LOADER_TASK_START = "loader_task_start"
        const val LOADER_TASK_END = "loader_task_end"
        const val LOADER_KIT_CREATED = "loader_kit_created"
        const val LOADER_KIT_LOAD = "loader_kit_load"

        const val CONTAINER_CREATE = "container_create"
        const val CONTAINER_ATTACH = "container_attach"
        const val CONTAINER_LOAD = "container_load"
        /**
         * Fallback source for CONTAINER_INIT when ROUTER has not been recorded.
         */
        const val CONTAINER_LOAD_INNER = "container_load_inner"
        const val CONTAINER_LOAD_INNER_END = "container_load_inner_end"
        const val VIEW_CREATE_BEGIN = "view_create_begin"
        const val VIEW_CREATE_END = "view_create_end"
        const val VIEW_LOAD_END = "view_load_end"
        const val VIEW_LOAD_INNER = "view_load_inner"
        const val VIEW_ENTER_FOREGROUND = "view_enter_foreground"
        const val VIEW_ENTER_BACKGROUND = "view_enter_background"

        const val CONTAINER_EXIT = "exit"

        /*
        * Lynx performance metrics
        * */
        const val LYNX_LOAD_TEMPLATE_BEGIN = "lynx_load_template_begin"
        const val LYNX_LOAD_TEMPLATE_END = "lynx_load_template_end"

        const val LYNX_READ_TEMPLATE_BEGIN = "lynx_read_template_begin"
        const val LYNX_READ_TEMPLATE_END = "lynx_read_template_end"

        const val LYNX_DYNAMIC_FEATURE_BEGIN = "lynx_dynamic_feature_begin"
        const val LYNX_DYNAMIC_FEATURE_END = "lynx_dynamic_feature_end"

        const val LYNX_PAGE_START = "lynx_page_start"
        const val LYNX_FIRST_SCREEN = "lynx_first_screen"
        const val LYNX_RENDER_BEGIN = "lynx_render_begin"
        const val LYNX_RENDER_END = "lynx_render_end"
        /*
        * JSB performance metrics
        * */
        const val JSB_REGISTER_BEGIN = "jsb_register_begin"
        const val JSB_REGISTER_END = "jsb_register_end"
        /*
        * Router performance metrics
        * */
        const val SCHEMA_BEGIN = "schema_begin"
        const val SCHEMA_END = "schema_end"

        /*
        * Web performance metrics
        * */
        const val WEB_PAGE_START = "web_page_start"
        const val WEB_PAGE_FINISH = "web_page_finish"
    }
}
