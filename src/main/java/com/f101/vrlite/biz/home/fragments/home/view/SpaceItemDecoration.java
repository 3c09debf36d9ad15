/*
 * Adds the same spacing to every list item: 16dp below and 8dp on the left and right, converted to
 * pixels with the application context.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	SpaceItemDecoration() {
	}

	@Override
	public void getItemOffsets(Rect outRect,
	                           View view,
	                           RecyclerView parent,
	                           RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		// Top is never set, so it keeps the zero that RecyclerView gives it; two items side by
		// side end up 16dp apart (8 + 8).
		outRect.bottom = DimenUtils.dpToPx(AppContextLocator.getAppContext().getApplication(),
				16.0f);
		outRect.left = DimenUtils.dpToPx(AppContextLocator.getAppContext().getApplication(), 8.0f);
		outRect.right = DimenUtils.dpToPx(AppContextLocator.getAppContext().getApplication(),
				8.0f);
	}
}
