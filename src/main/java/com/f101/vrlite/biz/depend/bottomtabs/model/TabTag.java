/*
 * The base tab model wrapping a TabType. It builds the TabBarBean for a given selected type and
 * can copy itself.
 */
package com.f101.vrlite.biz.depend.bottomtabs.model;

import kotlin.jvm.internal.Intrinsics;

public class TabTag {
	private final TabType tabTag;

	public TabTag(TabType tabTag) {
		Intrinsics.checkNotNullParameter(tabTag, "tabTag");
		this.tabTag = tabTag;
	}


	public final TabBarBean createTabBarBean(TabType tabTag) {
		Intrinsics.checkNotNullParameter(tabTag, "tabTag");
		// Enum constants are unique, so identity compares the types. A HOME tag gets true only
		// when HOME is selected.
		return new TabBarBean(this.tabTag == tabTag, this);
	}

	public final TabType getTabTag() {
		return this.tabTag;
	}

	public TabTag copy() {
		return new TabTag(this.tabTag);
	}

	public boolean equals(Object other) {
		return other != null && (other instanceof String ? other == tabTag : other instanceof TabTag && ((TabTag) other).tabTag == tabTag);
	}

	public int hashCode() {
		return tabTag.hashCode();
	}
}
