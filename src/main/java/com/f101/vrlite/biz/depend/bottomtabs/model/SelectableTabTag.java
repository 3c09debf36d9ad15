/*
 * A TabTag variant that also carries an icon resource and a name for both the selected and the
 * unselected state. copy is overridden so that copies made while building the tab bar keep this
 * subtype and its extra fields. equals compares those fields on top of the base type check.
 */
package com.f101.vrlite.biz.depend.bottomtabs.model;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableTabTag extends TabTag {
	/**
	 * Holds the same TabType that is passed to the base class, so that copySelectable can pass it
	 * to a new instance.
	 */
	private final TabType tabTag;
	private int selectedIconRes;
	private int unselectedIconRes;
	private String tabSelectedName;
	private String tabUnselectedName;

	@Override
	public TabTag copy() {
		return this.copySelectable();
	}

	public final int getSelectedIconRes() {
		return this.selectedIconRes;
	}

	public final int getUnselectedIconRes() {
		return this.unselectedIconRes;
	}

	public final String getTabSelectedName() {
		return this.tabSelectedName;
	}

	public final String getTabUnselectedName() {
		return this.tabUnselectedName;
	}

	public SelectableTabTag(TabType normalTabTag, int selectedIconRes, int unselectedIconRes, String tabSelectedName, String tabUnselectedName) {
		super(normalTabTag);
		Intrinsics.checkNotNullParameter(normalTabTag, "normalTabTag");
		Intrinsics.checkNotNullParameter(tabSelectedName, "tabSelectedName");
		Intrinsics.checkNotNullParameter(tabUnselectedName, "tabUnselectedName");
		this.tabTag = normalTabTag;
		this.selectedIconRes = selectedIconRes;
		this.unselectedIconRes = unselectedIconRes;
		this.tabSelectedName = tabSelectedName;
		this.tabUnselectedName = tabUnselectedName;
	}

	public boolean equals(Object other) {
		// Equal only when the base TabType matches and all four icon and name fields match. This
		// returns false for a plain TabTag, even one of the same type.
		if (other != null && other instanceof SelectableTabTag && super.equals(other)) {
			SelectableTabTag that = (SelectableTabTag) other;
			return that.selectedIconRes == this.selectedIconRes && that.unselectedIconRes == this.unselectedIconRes && Intrinsics.areEqual(that.tabSelectedName, this.tabSelectedName) && Intrinsics.areEqual(that.tabUnselectedName, this.tabUnselectedName);
		} else {
			return false;
		}
	}

	public SelectableTabTag copySelectable() {
		return new SelectableTabTag(this.tabTag, this.selectedIconRes, this.unselectedIconRes, this.tabSelectedName, this.tabUnselectedName);
	}

}
