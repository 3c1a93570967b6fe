package com.selrovel.zjxw.detail.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.zjxw.detail.R;

/**
 * Adds a gap of 8.0 below each row (or to its right when horizontal). The last data row and
 * positions the CompatAdapter reports as inner are skipped.
 */
public class StreamInfoDivider extends ListSpaceDivider {
    public StreamInfoDivider() {
        super(8.0, R.color._fbfbfb, false, true);
        // Assigned after super so this value holds over whatever the constructor stored; the last
        // data row gets no gap.
        drawLast = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int startPosition = parent.getChildAdapterPosition(view);
        int footerCount = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter footerAdapter = ((CompatAdapter) parent.getAdapter());
            footerCount = footerAdapter.getFooterCount();
            // Inner positions get an explicit zero offset and skip the last-row check below.
            if (footerAdapter.isInnerPosition(startPosition)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        // Footers are subtracted so the check hits the last data row. With 10 items and 1 footer,
        // index 8 gets no gap.
        if (!drawLast && startPosition == parent.getAdapter().getItemCount() - 1 - footerCount)
            return;

        if (horizontal)
            outRect.set(0, 0, 0, spacing);
        else
            outRect.set(0, 0, spacing, 0);
    }

}
