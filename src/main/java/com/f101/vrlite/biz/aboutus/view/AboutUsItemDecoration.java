/*
 * Adds 16dp of bottom spacing below every RecyclerView item except the last, converting dp to
 * pixels against the held activity. With five items, positions 0 to 3 get the gap and position 4
 * gets none.
 */
package com.f101.vrlite.biz.aboutus.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.f101.vrlite.base.uicomponents.screenadapt.DimenUtils;

public final class AboutUsItemDecoration extends RecyclerView.ItemDecoration {
    final AboutUsActivity activity;

    AboutUsItemDecoration(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // When no adapter is attached, the rect is left untouched and the item gets no offset.
        if (adapter != null) {
            Integer itemCount = adapter.getItemCount();
            // The last item gets no bottom spacing
            if (itemCount.intValue() - 1 == recyclerView.getChildAdapterPosition(view)) {
                // Setting the count to null is what makes the null check below skip the spacing
                // step.
                itemCount = null;
            }
            if (itemCount != null) {
                AboutUsActivity aboutUsActivity = this.activity;
                itemCount.intValue();
                rect.bottom = DimenUtils.dpToPx(aboutUsActivity, 16.0f);
            }
        }
    }
}
