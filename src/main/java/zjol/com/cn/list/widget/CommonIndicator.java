/*
 * Shows a centered horizontal row of indicator views, one per item, where the selected state marks
 * the current one. setItemCount rebuilds the row and selects the first view, and setSelectedIndex
 * then moves the selection among the views already built. Spacing, and whether a single item stays
 * visible, are read once from XML attributes in the constructor.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import zjol.com.cn.list.R;

/**
 * 通用的指示器
 */
public class CommonIndicator extends LinearLayout {

    /** 指示器各段间距 **/
    public int itemMargin;
    /** 只有一个时是否显示 **/
    public boolean onlyOneVisible = true;

    public CommonIndicator(Context context) {
        this(context, null);
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 添加子View
     */
    public void setItemCount(int count) {
        // A negative count returns early and leaves the current views in place.
        if (count < 0) {
            return;
        }
        this.removeAllViews();
        // When onlyOneVisible is false, counts 0 and 1 hide the row; when it is true, even an
        // empty row stays visible.
        if (!onlyOneVisible && count < 2) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            View imageView = LayoutInflater.from(getContext())
                    .inflate(R.layout.module_list_layout_item_common_indicator, this, false);
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (i != 0) {
                // The margin goes only before the second and later views, so 3 views with a 4 px
                // margin get 8 px of gaps in total.
                params.setMarginStart(itemMargin);
            }
            imageView.setSelected(i == 0);
            addView(imageView, params);
        }
    }

    /**
     * 初始化
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorLayout);
            itemMargin = typedArray.getDimensionPixelSize(
                    R.styleable.BannerIndicatorLayout_banner_itemMargin, 0);
            onlyOneVisible = typedArray.getBoolean(
                    R.styleable.BannerIndicatorLayout_banner_onlyOneVisible, true);
            typedArray.recycle();
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置当前选中
     */
    public void setSelectedIndex(int current) {
        int count = getChildCount();
        if (current < 0) {
            return;
        }
        // An index outside 0..count-1 is ignored and the previous selection stays.
        if (count <= 0 || current >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(current == i);
        }
    }

}
