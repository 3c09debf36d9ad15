package com.f101.vrlite.biz.login;

import g.v;
import g.g.a.a_2;
import g.g.b.o;

final class NoOpAction extends o implements a_2 {
    /**
     * Single shared instance. Invoking it changes nothing and returns v.a.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return v.a;
    }

    public final void doNothing() {
    }
}
