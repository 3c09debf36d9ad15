/*
 * Checks one parameter entry against a fixed set of allowed int values, packaged as a one-argument
 * Kotlin function so a caller can pass it anywhere a Function1 is expected. invoke casts its
 * argument to a Pair and hands it to validate. validate converts the pair's second element through
 * ParamValueConverter.toIntValue and throws BridgeTypeException, naming the entry's key, when the
 * result is not in allowedValues.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

// Checks that a parameter's value is one of the allowed int values
final class EnumValueValidator extends Lambda implements Function1 {
    final int[] allowedValues;
    final Map.Entry entry;
    final Object value;
    final ParamValueConverter converter;
    final JSONObject json;

    EnumValueValidator(int[] allowedValues, Map.Entry entry, Object value, ParamValueConverter converter, JSONObject json) {
        super(1);
        this.allowedValues = allowedValues;
        this.entry = entry;
        this.value = value;
        this.converter = converter;
        this.json = json;
    }

    public final void validate(Pair<String, ? extends Object> item) {
        try {
            if (!kotlin.collections.ArraysKt.contains(this.allowedValues, ParamValueConverter.toIntValue(this.converter, item.getSecond()))) {
                // The allowed set is printed as a list, for example [1, 2], followed by the value
                // captured at construction.
                throw new BridgeTypeException((String) this.entry.getKey() + " has wrong value.should be one of " + kotlin.collections.ArraysKt.toList(this.allowedValues) + " but got " + this.value);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells Java that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        validate((Pair) obj);
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
