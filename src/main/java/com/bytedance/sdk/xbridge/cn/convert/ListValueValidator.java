/*
 * Validates a (name, value) pair by requiring its second element to be in a captured list. It
 * returns Unit on success and otherwise throws BridgeTypeException. The message uses the captured
 * entry's key and the captured value, not the pair's contents.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

final class ListValueValidator extends Lambda implements Function1 {
    final List list;
    final Map.Entry entry;
    final Object value;

    ListValueValidator(List list, Map.Entry entry, Object value) {
        super(1);
        this.list = list;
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
            // Contains compares with equals. A null second element passes only when the list
            // itself holds null.
            if (!CollectionsKt.contains(this.list, item.getSecond())) {
                throw new BridgeTypeException(((String) this.entry.getKey()) + " has wrong value." + "should be one of " + this.list + " but got " + this.value);
            }
        } catch (Throwable th) {
            // Every throwable is rethrown unchanged. Rethrow's generic cast lets a checked
            // exception escape without a throws clause on validate.
            throw rethrow(th);
        }
    }

    // Rethrows the throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
