package com.f101.vrlite.common.network;

import g.g.b.o;

/**
 * Every invoke builds a new TtnetInitializer. A single instance comes only from the lazy holder.
 */
final class TtnetInitializerSupplier extends o implements g.g.a.a_2 {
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
