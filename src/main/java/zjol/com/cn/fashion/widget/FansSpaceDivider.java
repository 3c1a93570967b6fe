/*
 * A list divider 0.5 thick in a fixed color, with start and end insets given in dp and converted
 * to pixels; the second, top argument sets the end inset.
 */
package zjol.com.cn.fashion.widget;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.fashion.R;

public class FansSpaceDivider extends ListSpaceDivider {
    public FansSpaceDivider(float left, float top) {
        super(0.5, R.color._f5f5f5, true);
        int spaceLeft = AppUtils.dp2px(left);
        int spaceTop  = AppUtils.dp2px(top);
        startOffset = spaceLeft;
        endOffset = spaceTop;
    }
}
