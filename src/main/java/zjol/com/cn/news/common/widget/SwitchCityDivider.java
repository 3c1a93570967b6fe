/*
 * A RecyclerView decoration for the city switch list that puts a thin line above every province
 * entry except the first. Both callbacks skip inner positions, map the adapter position with
 * cleanPosition and test isProvince on that data item. They must agree: getItemOffsets reserves
 * dividerHeight pixels above the item, and onDraw paints the line inside that gap.
 */
package zjol.com.cn.news.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.home.adapter.SwitchCityAdapter;

public class SwitchCityDivider extends RecyclerView.ItemDecoration {
    /**
     * Inset from the left padding where the line starts; endOffset is the matching inset from the
     * right padding.
     */
    private int startOffset;
    private int endOffset;
    private int dividerHeight;
    private Paint dividerPaint;

    public SwitchCityDivider(int dividerHeight, int startOffset, int endOffset, @ColorInt int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Does nothing for other adapters, so the default (empty) offsets remain. Positions outside
     * the data list get no gap.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof SwitchCityAdapter)) {// 不是SwitchCityAdapter时不处理
            return;
        }

        // 先获取适配器
        SwitchCityAdapter adapter = (SwitchCityAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);//获取item在列表中的位置
        if (adapter.isInnerPosition(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        position = adapter.cleanPosition(position);

        List<TabBean> list = adapter.getData();
        if (list == null || position >= list.size()) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        //是否显示分割线，首位不显示分割线，省份项显示分割线
        boolean isShowDivider = false;
        TabBean group = list.get(position);
        if (group.isProvince()) {
            isShowDivider = true;
        }

        // Data position 0 never gets a gap, even when it is a province.
        if (position != 0 && isShowDivider) {
            int bottom = dividerHeight;
            outRect.set(0, bottom, 0, 0);//设置分割线
        } else {
            outRect.set(0, 0, 0, 0);// 不显示分割线
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paints over each visible child rather than the whole adapter, so off-screen items cost
        // nothing.
        if (!(parent.getAdapter() instanceof SwitchCityAdapter)) {// 不是SwitchCityAdapter时不处理
            return;
        }

        // 先获取适配器
        SwitchCityAdapter adapter = (SwitchCityAdapter) parent.getAdapter();

        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight(); // 需要刨除右边padding的距离

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) { //遍历绘制所有的分割线
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (adapter.isInnerPosition(position)) {
                continue;
            }

            position = adapter.cleanPosition(position);

            List<TabBean> list = adapter.getData();
            if (list == null || position >= list.size()) {
                continue;
            }

            //是否显示分割线，首位不显示分割线，省份项显示分割线
            boolean isShowDivider = false;
            TabBean group = list.get(position);
            if (group.isProvince()) {
                isShowDivider = true;
            }

            if (position != 0 && isShowDivider) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                // Draws in the gap reserved above the item, offset by its top margin. A view top
                // of 200 with no margin and dividerHeight 2 gives a rect from 198 to 200, running
                // from paddingLeft plus startOffset to the right padding edge minus endOffset.
                int top = view.getTop() - params.topMargin - dividerHeight;
                int bottom = top + dividerHeight;
                canvas.drawRect(paddingLeft + startOffset, top, paddingRight - endOffset, bottom, dividerPaint);//在item上方绘制
            }
        }
    }
}
