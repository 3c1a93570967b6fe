package com.selrovel.core.ui.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the space dividers that paint their gaps in a colour resource (written from its subclass
 * GrandSightListSpaceDivider: the colour resource, dp to px, the colour read from a context).
 */
public abstract class AbsSpaceDivider extends RecyclerView.ItemDecoration {

    protected int dividerColor;
    protected boolean paintEnabled;

    public AbsSpaceDivider(int dividerColor, boolean paintEnabled) {
        this.dividerColor = dividerColor;
        this.paintEnabled = paintEnabled;
    }

    protected int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The colour of the resource given to the constructor; no resource paints transparent. */
    protected int getDividerColor(Context context) {
        return dividerColor != 0 ? ContextCompat.getColor(context, dividerColor) : Color.TRANSPARENT;
    }
}
