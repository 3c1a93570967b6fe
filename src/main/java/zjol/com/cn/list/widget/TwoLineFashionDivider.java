/*
 * A GridSpaceDivider with its spacing fixed at 5.0 and the other arguments preset.
 */
package zjol.com.cn.list.widget;

import com.obribex.adapter.divider.GridSpaceDivider;

public class TwoLineFashionDivider extends GridSpaceDivider {
    public TwoLineFashionDivider() {
        super(5.0F,0,false,false);
    }
}
