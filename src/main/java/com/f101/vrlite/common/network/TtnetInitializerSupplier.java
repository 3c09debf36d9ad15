/*
 * Factory function that the Kotlin Lazy calls to create the TtnetInitializer. invoke builds a new
 * instance each time, and the synchronized Lazy calls it once.
 */
package com.f101.vrlite.common.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TtnetInitializerSupplier extends Lambda implements Function0 {
    public static final TtnetInitializerSupplier INSTANCE = new TtnetInitializerSupplier();

    TtnetInitializerSupplier() {
        super(0);
    }

    public final TtnetInitializer create() {
        return new TtnetInitializer();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
