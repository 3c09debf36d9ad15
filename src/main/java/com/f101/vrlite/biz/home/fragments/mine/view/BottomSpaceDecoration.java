/*
 * Adds 16dp of empty space under the last row of a RecyclerView. The fragment is needed only for
 * its context to convert dp to pixels.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    final MineTabFragment fragment;

    BottomSpaceDecoration(MineTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Adds bottom spacing below the last item only.
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // With no adapter the item count stays null and no offset is set.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        Integer itemCount =
            adapter != null ? adapter.getItemCount(): null;
        Integer lastItemIndex =
                itemCount != null ? itemCount - 1: null;
        // Adapter position of this child; compared with count minus one to find the last row.
        Integer position = parent.getChildAdapterPosition(view);

        Boolean isLast =
                position != null ? position.equals(lastItemIndex): null;

        // Keeps itemCount non-null only when the row is last, so the branch below runs once per
        // list. For 5 items, only position 4 gets the space.
        itemCount = !Intrinsics.areEqual(isLast, true) ? null: itemCount;
        if(itemCount != null) {
            // requireContext throws if the fragment is detached when layout runs.
            Context context = this.fragment.requireContext();
            outRect.bottom = DimenUtils.dpToPx(context, 16.0F);
        }
    }
}
