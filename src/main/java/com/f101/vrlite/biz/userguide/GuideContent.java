/*
 * Holds one guide: the string resource for its title and its pages in display order, with value
 * equality over both fields.
 */
package com.f101.vrlite.biz.userguide;

import java.util.List;
import java.util.Objects;

public final class GuideContent {

    private final int titleRes;
    private final List<NewUserGuideStep> steps;

    public GuideContent(int titleRes, List<NewUserGuideStep> steps) {
        this.titleRes = titleRes;
        this.steps = steps;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final List<NewUserGuideStep> getSteps() {
        return this.steps;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof GuideContent)) {
            return false;
        }
        if(this.titleRes != ((GuideContent)object).titleRes) {
            return false;
        }
        if(!Objects.equals(this.steps, ((GuideContent)object).steps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 × titleRes + steps hash. For example, titleRes 2 with a steps
        // hash of 5 gives 67, so equal instances hash alike.
        return Integer.hashCode(this.titleRes) * 0x1F + this.steps.hashCode();
    }

    @Override
    public String toString() {
        return "NewUserGuideContent(titleRes=" + this.titleRes + ", steps=" + this.steps + ")";
    }
}
