/*
 * Immutable value that describes one tab event by three flags: whether the tab is selected,
 * whether a click caused it, and whether the click landed on the tab already selected. The
 * Companion hands out four shared instances for the combinations that SelectTabAction sends.
 * equals and hashCode compare only the flags, so a newly built config with the same flags is equal
 * to a shared one.
 */
package com.f101.vrlite.biz.depend.bottomtabs.event.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Config of Tab event
 */
public final class TabEventConfig {

    // If the tab is selected
    private final boolean isSelected;
    // If the event is from clicking event
    private final boolean byClick;
    // If the event is from re-clicking event
    private final boolean reClick;

    public static final Companion Companion = new Companion(null);

    public TabEventConfig(boolean isSelected, boolean byClick, boolean reClick) {
        this.isSelected = isSelected;
        this.byClick = byClick;
        this.reClick = reClick;
    }

    public static final class Companion {

        /**
         * Each accessor below returns one of these same instances on every call, so configs
         * obtained only through them can also be compared by reference.
         */
        private static final TabEventConfig SELECTED_ONLY = new TabEventConfig(true, false, false);
        private static final TabEventConfig SELECTED_BY_CLICK = new TabEventConfig(true, true, false);
        private static final TabEventConfig SELECTED_BY_RE_CLICK = new TabEventConfig(true, true, true);
        private static final TabEventConfig UNSELECTED = new TabEventConfig(false, false, false);

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TabEventConfig selectedOnly() {
            return SELECTED_ONLY;
        }

        public final TabEventConfig selectedByClick() {
            return SELECTED_BY_CLICK;
        }

        public final TabEventConfig selectedByReClick() {
            return SELECTED_BY_RE_CLICK;
        }

        public final TabEventConfig unselected() {
            return UNSELECTED;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TabEventConfig)) return false;

        final TabEventConfig eventConfig = (TabEventConfig) other;
        if (isSelected != eventConfig.isSelected) return false;
        if (byClick != eventConfig.byClick) return false;
        return reClick == eventConfig.reClick;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0, folded in with 31. Example: true, true, true gives 1, then
        // 31 * 1 + 1 = 32, then 31 * 32 + 1 = 993; unselected gives 0.
        int result = (isSelected ? 1 : 0);
        result = 31 * result + (byClick ? 1 : 0);
        result = 31 * result + (reClick ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EventConfig(" +
                "isSelected=" + isSelected +
                ", byClick=" + byClick +
                ", reClick=" + reClick +
                ')';
    }
}
