/*
 * A one-argument function that checks a (name, value) pair against a fixed array of allowed
 * strings. It returns Unit when the pair's second element is in the array and throws
 * BridgeTypeException otherwise. The captured entry supplies the key named in the message, and the
 * captured value is the value reported there, which need not be the pair's second element.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class ArrayValueValidator extends Lambda implements Function1 {
    final String[] values;
    final Map.Entry entry;
    final Object value;
    ArrayValueValidator(String[] values, Map.Entry entry, Object value) {
        super(1);
        this.values = values;
        this.entry = entry;
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        validate((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void validate(Pair<String, ? extends Object> item) {
        try {
            Intrinsics.checkNotNullParameter(item, "item");
            // Matching uses equals, so a second element of another type never matches a String. A
            // null matches only if the array holds null.
            if (!ArraysKt.contains(this.values, item.getSecond())) {
                throw new BridgeTypeException(((String) this.entry.getKey()) + " has wrong value." + "should be one of " + ArraysKt.toList(this.values) + " but got " + this.value);
            }
        } catch (Throwable th) {
            // Any throwable, including the BridgeTypeException, leaves unchanged through rethrow,
            // whose generic cast lets a checked exception escape without a throws clause.
            throw rethrow(th);
        }
    }

    // Rethrows the throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
