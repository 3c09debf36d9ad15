/*
 * Immutable value type for one guide step: two int resource ids and a non-null string, compared
 * and hashed by all three fields.
 */
package com.f101.vrlite.biz.userguide;

import kotlin.jvm.internal.Intrinsics;

public final class NewUserGuideStep {

    private final int titleRes;
    private final int msgRes;
    private final String res;

    public NewUserGuideStep(int titleRes, int msgRes, String res) {
        // Rejecting a null res here is what lets hashCode call res.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(res, "res");
        this.titleRes = titleRes;
        this.msgRes = msgRes;
        this.res = res;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getMsgRes() {
        return this.msgRes;
    }

    public final String getRes() {
        return this.res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewUserGuideStep)) return false;
        NewUserGuideStep otherStep = (NewUserGuideStep) o;
        if (this.titleRes != otherStep.titleRes) return false;
        if (this.msgRes != otherStep.msgRes) return false;
        if (!Intrinsics.areEqual(this.res, otherStep.res)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so titleRes 1 and msgRes 2 give (1*31+2)*31 +
        // res.hashCode(), that is 1023 plus the string's hash.
        return (Integer.hashCode(this.titleRes) * 31 + Integer.hashCode(this.msgRes)) * 31 + this.res.hashCode();
    }

    @Override
    public String toString() {
        return "NewUserGuideStep(titleRes=" + this.titleRes + ", msgRes=" + this.msgRes + ", res=" + this.res + ')';
    }
}
