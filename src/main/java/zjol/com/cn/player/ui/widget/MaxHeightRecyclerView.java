/*
 * A RecyclerView whose height is capped by the maxHeight layout attribute: content shorter than
 * the cap keeps its own height, and longer content stops at the cap. The one-argument constructor
 * reads no attributes, so maxHeight stays 0 and no cap applies.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.player.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Returns pixels, or the current value (0) when the attribute is absent; match_parent and
        // wrap_content come back as negative constants, which also disable the cap.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 600, the parent's spec is replaced entirely by AT_MOST 600, so the list
        // measures at most 600 px.
        heightSpec = maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
