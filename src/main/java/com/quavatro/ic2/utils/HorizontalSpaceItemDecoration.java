package com.quavatro.ic2.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a horizontal list. With includeEdge the space also goes before the first
 * item and after the last one; without it, only between items.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpaceWidth;
    private final boolean includeEdge;

    public HorizontalSpaceItemDecoration(int horizontalSpaceWidth, boolean includeEdge) {
        this.horizontalSpaceWidth = horizontalSpaceWidth;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (includeEdge && position == 0) {
            outRect.left = horizontalSpaceWidth;
        }
        if (includeEdge || position < state.getItemCount() - 1) {
            outRect.right = horizontalSpaceWidth;
        }
    }
}
