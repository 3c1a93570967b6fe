package zjol.com.cn.tianmu.widget;

import com.obribex.adapter.divider.ListSpaceDivider;

public class HorizontalSpaceDivider extends ListSpaceDivider {

    /**
     * Instantiates a new horizontal space divider.
     *
     * @param color the color
     * @param width the width
     */
    public HorizontalSpaceDivider(int color, int width) {
        // The parent takes the width first and the color second, so the order is swapped here.
        super(width, color, 0, 0, false, false, false);
    }
}
