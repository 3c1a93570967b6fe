package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical space between the components of a list: every item but the first gets the space above
 * it, so the list starts and ends flush.
 */
public class ComponentItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public ComponentItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position > 0 ? mSpace : 0;
    }
}
