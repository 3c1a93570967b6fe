/*
 * Sets up a list divider with a fixed color resource, then sets the inherited horizontal and
 * vertical spacing fields to the given dp sizes converted to pixels.
 */
package zjol.com.cn.tianmu.widget;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.tianmu.R;

public class FansSpaceDivider extends ListSpaceDivider {
    public FansSpaceDivider(float hSpace, float vSpace) {
        super(0.5, R.color._f5f5f5, true);
        horizontalSpace = AppUtils.dp2px(hSpace);
        verticalSpace = AppUtils.dp2px(vSpace);
    }
}
