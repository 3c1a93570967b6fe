/*
 * A grid divider preset that passes fixed spacing and flag values to its superclass constructor.
 */
package zjol.com.cn.tianmu.widget;

import com.obribex.adapter.divider.GridSpaceDivider;

public class TianMuGridSpaceDivider extends GridSpaceDivider {
    public TianMuGridSpaceDivider() {
        super(5.0F, 0, false, false);
    }
}
