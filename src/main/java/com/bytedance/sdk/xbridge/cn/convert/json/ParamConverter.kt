/*
 * Turns the raw JSON arguments of a bridge call into a map of parameter values, guided by the
 * parameter descriptors held in the method context. convertParams first runs fillDefaults, which
 * writes declared defaults for absent keys into the caller's JSONObject and then validateParams
 * checks required keys, declared types and enum options, throwing BridgeTypeException on the first
 * failure. Each entry then goes through convertValue: JSONObjects declared as models become
 * dynamic Proxy instances backed by ParamProxyHandler, arrays go element by element through
 * ParamClassConverter, other objects and arrays go to BridgeParamConverter, and JSONObject.NULL
 * becomes null. Building a model proxy repeats the default filling and validation on that nested
 * object, so the input JSON is changed at each level it reaches.
 */
package com.bytedance.sdk.xbridge.cn.convert.json

import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter
import com.bytedance.sdk.xbridge.cn.utils.map
import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException
import com.bytedance.sdk.xbridge.cn.registry.core.ModelDescriptor
import com.bytedance.sdk.xbridge.cn.registry.core.ParamDescriptor
import com.bytedance.sdk.xbridge.cn.registry.core.XMethodContext
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSONObject 到 Map 的参数转换器
 * 负责将原始 JSON 数据转换为 Map，并处理类型转换和验证逻辑
 */
internal object ParamConverter {

    /**
     * 将数值转换为 Int，null 或非数值时抛出异常
     */
    private fun Any?.toIntKey(): Int {
        // Number.toInt truncates toward zero, so a Double such as 2.9 becomes 2 before any enum
        // comparison.
        return when (this) {
            is Number -> toInt()
            null -> throw BridgeTypeException("the key is null")
            else -> throw BridgeTypeException("the key is not a number")
        }
    }

    // 按参数声明类型取默认值
    private fun resolveDefaultValue(
        valueType: Class<*>,
        descriptor: ParamDescriptor
    ): Any? {
        // Only a declared type of exactly Number takes the numeric branch; every other declared
        // type, including List or Map, gets the default's string form.
        return when (valueType) {
            Number::class.java -> {
                // Any default type other than DOUBLE or LONG falls to intValue, e.g. a LONG
                // default on a Number param yields a Long while an INT default yields an Int.
                when (descriptor.defaultValue().type()) {
                    DefaultType.DOUBLE -> descriptor.defaultValue().doubleValue()
                    DefaultType.LONG -> descriptor.defaultValue().longValue()
                    else -> descriptor.defaultValue().intValue()
                }
            }
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> {
                descriptor.defaultValue().booleanValue()
            }
            else -> {
                descriptor.defaultValue().stringValue()
            }
        }
    }

    /**
     * 根据JSONObject获取XBaseModel代理对象
     *
     * @param clazz 模型类类型
     * @param obj 原始 JSON 数据
     * @param context 方法上下文，包含数据结构类型信息
     * @return JSONObject 代理实现接口clazz,任何字段读取都通过JSONObject来代理实现
     */
    private fun createModelProxy(clazz: Class<out XBaseModel>?, obj: JSONObject, context: XMethodContext): Any? {
        // Returns null when the context has no descriptor for clazz; fillDefaults runs before the
        // proxy exists, so validation errors in the nested object throw here.
        clazz ?: return null
        return fillDefaults(context.models()[clazz], obj)?.let { m ->
            Proxy.newProxyInstance(
                clazz.classLoader, arrayOf(clazz),
                ParamProxyHandler(obj, context, clazz, m)
            )
        }
    }

    /**
     * 递归转换值（支持嵌套模型和数组）
     * 将 JSON 值转换为模型代理、数组或简单类型
     */
    private fun convertValue(
        value: Any?,
        v: ParamDescriptor?,
        context: XMethodContext
    ): Any? {
        // The model and array checks come first so that declared models are wrapped rather than
        // flattened by the generic JSONArray and JSONObject branches below.
        return when {
            isModelValue(value, v) -> {
                // 对于模型值，创建对应的模型代理
                createModelProxy(v?.modelClass()?.java, value as JSONObject, context)
            }
            // With a null descriptor, v?.modelClass() is null and so differs from Default, which
            // sends arrays under undeclared keys through ParamClassConverter too.
            isArrayValue(value, v) -> {
                // 对于数组值，逐个处理每个元素
                map(value as JSONArray, ParamClassConverter(v, context))
            }
            value is JSONArray -> {
                BridgeParamConverter.convertJsonArray(value)
            }
            value is JSONObject -> {
                BridgeParamConverter.convertJsonObject(value)
            }
            value == JSONObject.NULL -> {
                null
            }
            else -> value
        }
    }

    /**
     * 遍历 JSONObject 的每个键值对，转换后放入 Map
     */
    private fun <R> JSONObject.mapEntries(
        transform: (Pair<String, Any?>) -> R
    ): Map<String, R> {
        // A HashMap, so the result does not keep the JSON key order.
        val result = HashMap<String, R>()
        keys().forEach { key ->
            result[key] = transform(key to opt(key))
        }
        return result
    }

    /**
     * 按描述符将 JSONObject 转换为新的 JSONObject，
     * 缺失的参数先写入默认值，嵌套模型和数组递归处理
     */
    private fun convertObject(
        obj: JSONObject,
        descriptors: ModelDescriptor?,
        context: XMethodContext
    ): JSONObject? {
        descriptors ?: return null
        return buildMap {
            descriptors.paramDescriptors().forEach { entry ->
                val (key, descriptor) = entry
                // The value is read before any default is written, so the nested branches see only
                // the caller's data.
                val value = obj.opt(descriptor.keyName())
                if (value == null && descriptor.defaultValue().type() != DefaultType.NONE) {
                    // The default is stored into obj itself, which the simple-type branch rereads,
                    // so a missing simple param ends up with its default in the copy.
                    obj.put(descriptor.keyName(), resolveDefaultValue(descriptor.valueType(), descriptor))
                }
                // 填充成对象
                val convertedValue = when {
                    descriptor.modelClass() != XBaseModel.Default::class && value is JSONObject -> {
                        // 嵌套模型
                        convertObject(value, context.models()[descriptor.modelClass().java]!!, context)
                    }
                    descriptor.modelClass() != XBaseModel.Default::class && value is JSONArray -> {
                        // 嵌套数组
                        map(value, JsonEntryConverter(entry, obj, context))
                    }
                    else -> {
                        // 简单类型
                        obj.opt(descriptor.keyName())
                    }
                }
                // The result is keyed by the descriptor map key, while the lookup above uses
                // keyName().
                put(key, convertedValue)
            }
        }.let { JSONObject(it) }
    }

    /**
     * 校验必填参数、声明类型以及枚举取值
     */
    private fun validateParams(descriptors: ModelDescriptor, obj: JSONObject) {
        descriptors.paramDescriptors().forEach { (key, v) ->
            val value = obj.opt(key)
            if (v.isRequired()) {
                // An explicit JSON null counts as missing for a required param.
                if (value == null || value == JSONObject.NULL) {
                    throw BridgeTypeException("${key} param is missing from input")
                }
            }
            // Null and JSON null pass every type check; declared types other than these five are
            // not checked at all.
            when (v.valueType()) {
                String::class.java -> {
                    if (value != null && value !is String && value != JSONObject.NULL) {
                        throw BridgeTypeException("${key} param has wrong declared type. except string,but ${value::class.java}")
                    }
                }
                Number::class.java -> {
                    if (value != null && value !is Number && value != JSONObject.NULL)
                        throw BridgeTypeException("${key} param has wrong declared type. except number,but ${value::class.java}")

                }
                // Both the boxed and the primitive Boolean class can appear as the declared type,
                // so both are matched.
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> {
                    if (value != null && value !is Boolean && value != JSONObject.NULL)
                        throw BridgeTypeException("${key} param has wrong declared type. except boolean,but ${value::class.java}")
                }
                List::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is JSONArray)
                        throw BridgeTypeException("${key} param has wrong declared type. except List ,but ${value::class.java}")
                }
                Map::class.java -> {
                    if (value != null && value != JSONObject.NULL && value !is JSONObject)
                        throw BridgeTypeException("${key} param has wrong declared type. except Map ,but ${value::class.java}")
                }
            }
            // Absent and JSON-null values skip the enum check.
            if (value == null || value == JSONObject.NULL || !v.isEnum()) {
                // Acts as continue for this descriptor; only present, non-null values of enum
                // params go on to the option checks.
                return@forEach
            }
            when (v.valueType()) {
                String::class.java -> {
                    // The type check above guarantees a String here, so membership is an exact
                    // string match.
                    val string = value
                    val enumValues = v.stringOptions()
                    if (!enumValues.contains(string)) {
                        throw BridgeTypeException("$key has wrong type.should be one of $enumValues but got $string")
                    }
                }
                Number::class.java -> {
                    // The value is truncated first, so 3.0 or 3.7 both pass against options [1, 2,
                    // 3].
                    value.toIntKey().apply {
                        val enumValues = v.intOptions()
                        if (!enumValues.contains(this)) {
                            throw BridgeTypeException("$key has wrong value.should be one of $enumValues but got $value")
                        }
                    }
                }
                // The map's keys, not its values, are checked; string options win when both lists
                // are set, and the mapEntries result is discarded, serving only to visit each key.
                Map::class.java -> {
                    val stringOptions = v.stringOptions()
                    if (stringOptions.isNotEmpty()) {
                        (value as JSONObject).mapEntries { (k, _) ->
                            if (!stringOptions.contains(k)) {
                                throw BridgeTypeException("$key has wrong value.should be one of $stringOptions but got $k")
                            }
                        }
                    } else {
                        val intOptions = v.intOptions()
                        if (intOptions.isNotEmpty()) {
                            (value as JSONObject).mapEntries { (k, _) ->
                                if (!intOptions.contains(k.toIntOrNull())) {
                                    throw BridgeTypeException("$key has wrong value.should be one of $intOptions but got $k")
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun isModelValue(value: Any?, v: ParamDescriptor?): Boolean {
        // A JSONObject is treated as a model only when its descriptor names a model class other
        // than XBaseModel.Default.
        return value is JSONObject && v != null && v.modelClass() != XBaseModel.Default::class
    }

    // 为缺失且声明了默认值的参数写入默认值，然后校验参数
    private fun fillDefaults(
        descriptors: ModelDescriptor?,
        obj: JSONObject
    ): ModelDescriptor? {
        descriptors ?: return null
        // opt returns JSONObject.NULL for an explicit null, so only truly absent keys receive
        // defaults and a JSON null stays null.
        descriptors.paramDescriptors().entries
            .filter { obj.opt(it.key) == null && it.value.defaultValue().type() != DefaultType.NONE }
            .forEach {
                val v = it.value
                obj.put(it.key, resolveDefaultValue(v.valueType(), v))
            }
        // Validation runs after defaults are written, so a required param with a declared default
        // never fails as missing.
        validateParams(descriptors, obj)
        return descriptors
    }

    /**
     * Unlike isModelValue, a null descriptor also counts here.
     */
    private fun isArrayValue(value: Any?, v: ParamDescriptor?) =
        value is JSONArray && v?.modelClass() != XBaseModel.Default::class

    /**
     * 转换参数为Map
     *
     * @param params 原始输入参数（JSONObject），缺失的默认值会直接写入其中
     * @param clazz 方法上下文
     * @return 转换后的 Map，如果没有参数描述则返回 null
     */
    fun convertParams(params: JSONObject, clazz: XMethodContext): Map<String, Any?>? {
        // Returns null when the context has no parameter model; otherwise every key in params is
        // converted, including keys with no descriptor, and validation exceptions propagate to the
        // caller.
        return fillDefaults(clazz.paramModel(), params)
            ?.run {
                params.mapEntries { v ->
                    convertValue(v.second, paramDescriptors()[v.first], clazz)
                }
            }
    }


}
