/*
 * Receives login-state values from a flow and updates the fragment's title and button to match.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class LoginStateCollector implements FlowCollector {
    final MineTabFragment fragment;

    LoginStateCollector(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Values must be non-null Booleans; a null would fail when unboxed.
        return this.applyLoginState((Boolean) value, $completion);
    }

    public final Object applyLoginState(boolean loginStat, Continuation $completion) {
        // Updates run synchronously, and the returned Unit means the collector never suspends.
        this.fragment.updateTitle(loginStat);
        this.fragment.updateButton(loginStat);
        return Unit.INSTANCE;
    }
}
