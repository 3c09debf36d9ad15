/*
 * Turns Kotlin lists and string-keyed maps into org.json arrays and objects, with listToJSON and
 * mapToJSON calling each other for nested containers so a whole tree converts in one call. Both
 * apply the same type rules: Long and Float widen to Double; Int, Double, String and Boolean pass
 * through; IDLXDynamic goes through IDLXDynamicConverter; anything else is dropped. A failure
 * affects only the entry that caused it, and the rest of the container is still converted and
 * returned.
 */
package com.bytedance.ies.xbridge.json

import com.bytedance.ies.xbridge.model.idl.IDLXDynamic
import com.bytedance.ies.xbridge.model.idl.IDLXDynamicConverter
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
    fun listToJSON(list: List<Any>): JSONArray {
        val jsonArray = JSONArray()
        // Elements of any other type, including null, match no branch and are skipped without a
        // log, so the array can be shorter than the list and later indexes shift.
        for (obj in list) {
            var converted: Any? = null
            try {
                if (obj is Float) {
                    // Android's JSONArray rejects NaN and infinite doubles, so a Float.NaN element
                    // throws here, is logged by the outer catch and left out.
                    jsonArray.put(obj.toDouble())
                } else if (obj is Long) {
                    // Longs above 2^53 lose precision, for example 9007199254740993L becomes
                    // 9007199254740992.0.
                    jsonArray.put(obj.toDouble())
                } else if (obj is Int) {
                    jsonArray.put(obj.toInt())
                } else if (obj is Double) {
                    jsonArray.put(obj.toDouble())
                } else if (obj is String) {
                    jsonArray.put(obj)
                } else if (obj is Boolean) {
                    jsonArray.put(obj)
                } else if (obj is Map<*, *>) {
                    // Nested values that fail to convert are skipped without logging.
                    try {
                        converted = mapToJSON(obj as Map<String, Any>)
                        jsonArray.put(converted)
                    } catch (e: Exception) {
                    }
                } else if (obj is List<*>) {
                    try {
                        converted = listToJSON(obj as List<Any>)
                        jsonArray.put(converted)
                    } catch (e: Exception) {
                    }
                } else if (obj is IDLXDynamic) {
                    jsonArray.put(IDLXDynamicConverter.toJsonValue(obj))
                }
            } catch (t: Throwable) {
                // The catch wraps each element, so one bad element is logged and the loop goes on
                // with the next.
                XBridgeLogger.logError("listToJSON error:" + t.message + ",entry:" + obj)
            }
        }
        return jsonArray
    }

    fun mapToJSON(map: Map<String, Any>): JSONObject {
        val jsonObject = JSONObject()
        for (entry in map.entries) {
            var converted: Any? = null
            try {
                val key = entry.key
                val value = entry.value
                // The type order and widening are the same as in listToJSON; a value matching no
                // branch, such as null, leaves its key out of the object.
                if (value is Long) {
                    jsonObject.put(key, (value as Long).toDouble())
                } else if (value is Float) {
                    jsonObject.put(key, (value as Float).toDouble())
                } else if (value is Int) {
                    jsonObject.put(key, (value as Int).toInt())
                } else if (value is Double) {
                    jsonObject.put(key, (value as Double).toDouble())
                } else if (value is String) {
                    jsonObject.put(key, value)
                } else if (value is Boolean) {
                    jsonObject.put(key, value)
                } else if (value is Map<*, *>) {
                    // Nested values that fail to convert are skipped without logging.
                    try {
                        converted = mapToJSON(value as Map<String, Any>)
                        jsonObject.put(key, converted)
                    } catch (e: Exception) {
                    }
                } else if (value is List<*>) {
                    try {
                        converted = listToJSON(value as List<Any>)
                        jsonObject.put(key, converted)
                    } catch (e: Exception) {
                    }
                } else if (value is IDLXDynamic) {
                    val dynamicValue = IDLXDynamicConverter.toJsonValue(value)
                    jsonObject.put(key, dynamicValue)
                }
            } catch (t: Throwable) {
                XBridgeLogger.logError("mapToJSON error:" + t.message + ",entry:" + entry)
            }
        }
        return jsonObject
    }
}
