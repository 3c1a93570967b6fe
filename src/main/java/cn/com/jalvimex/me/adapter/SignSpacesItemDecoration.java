/*
 * Grid item decoration that splits the horizontal spacing between columns by column index, so
 * neighbouring items end up exactly spacing apart. Each item's left and right offsets are derived
 * only from its adapter position modulo spanCount.
 */
package cn.com.jalvimex.me.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按列均分左右间距的分割线
 */

public class SignSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must be non-zero, because getItemOffsets divides by it and takes a modulo with it.
     */
    private int spanCount;
    private int spacing;

    public SignSpacesItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount; // 列数
        this.spacing = spacing; // 间距
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 从recyclerview获取当前view的position
        int position = parent.getChildAdapterPosition(view);
        // 如果spanCount=4,那么position为0,4,8的column是0
        int column = position % spanCount;
        // 如果spanCount=4,间距spacing=40
        // [0]：0，30
        // [1]：10，20
        // [2]：20，10
        // [3]：30，0
        outRect.left = column * spacing / spanCount;
        // Integer division can make the per-item totals differ slightly. The right offset of
        // column k and the left offset of column k+1 share the same (k+1)*spacing/spanCount term,
        // though, so their sum is exactly spacing: with spanCount=3 and spacing=10, column 0 has
        // right 7 and column 1 has left 3.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
