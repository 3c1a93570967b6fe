/*
 * RecyclerView that ignores the parent's height limit and measures as tall as its content, so
 * every item is laid out at once, for example inside an outer scrolling container.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容完全展开的recyclerView
 */
public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE>>2 fits in the size bits, which share the int with the two mode bits.
        // AT_MOST lets the list wrap its content up to that bound instead of the parent's height.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST); //以极大值的AT_MOST测量高度，使内容全部展开
        super.onMeasure(widthSpec, heightSpec);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
