/*
 * One entry of the tab bar: a tab plus whether it is the selected one. BottomTabFragment rebuilds
 * a list of these whenever the tabs or the selection change.
 */
package com.f101.vrlite.biz.depend.bottomtabs.model;

import kotlin.jvm.internal.Intrinsics;

public final class TabBarBean {
	private final boolean isSelected;
	private final TabTag tab;

	public final boolean isSelected() {
		return this.isSelected;
	}

	public final TabTag getTab() {
		return this.tab;
	}

	public TabBarBean(boolean isSelected, TabTag tab) {
		Intrinsics.checkNotNullParameter(tab, "tab");
		this.isSelected = isSelected;
		this.tab = tab;
	}

	public boolean equals(Object other) {
		if (!(other instanceof TabBarBean)) {
			return false;
		}
		TabBarBean that = (TabBarBean) other;
		// When the tab is a SelectableTabTag, its icon and name fields count toward equality as
		// well as its type.
		if (this.tab instanceof SelectableTabTag) {
			return this.isSelected == that.isSelected && ((SelectableTabTag) this.tab).equals(that.tab);
		}
		return this.isSelected == that.isSelected && Intrinsics.areEqual(this.tab, that.tab);
	}

	public int hashCode() {
		// For example, a selected bean whose tab hashes to h gives 31 + h, and an unselected one
		// gives h.
		int result = this.isSelected ? 1 : 0;
		result = result * 31 + this.tab.hashCode();
		return result;
	}

	public String toString() {
		return "TabBarBean(isSelected=" + this.isSelected + ", tab=" + this.tab + ")";
	}
}
