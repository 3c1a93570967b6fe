/*
 * List space divider with one fixed set of arguments, including the _f2f2f2 colour resource and
 * two values of 15.
 */
package zjol.com.cn.news.common.widget;

import com.obribex.adapter.divider.ListSpaceDivider;

import zjol.com.cn.news.R;

public class NewsGrandSightSpaceDivider extends ListSpaceDivider {
    public NewsGrandSightSpaceDivider() {
        super(1.0, R.color._f2f2f2, 15, 15, true, false, true);
    }
}
