/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.wire;

import com.squareup.wire.ProtoAdapter;

/** The ProtoAdapter of a generated Wire message class. */
public final class WireAdapter {
    private WireAdapter() {
    }

    @SuppressWarnings("unchecked")
    public static <M> ProtoAdapter<M> getAdapter(Class<M> cls) {
        return ProtoAdapter.get(cls);
    }
}
