/*
 * A TagLayout with its own tag styling: 9 sp text, a different background drawable, and padding of
 * 8 dp left and right and 3 dp top and bottom.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.R;

public class GrandSightTagLayout extends TagLayout {
    public GrandSightTagLayout(Context context) {
        this(context, null);
    }

    public GrandSightTagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the styling applies however the view is created; it
     * affects only tags built later, during measure.
     */
    public GrandSightTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(9);
        setBackgroundRes(R.drawable.module_list_bg_tag_topic_d8d8d8);
        int paddingLR = AppUtils.dp2px(8f);
        int paddingTB = AppUtils.dp2px(3f);
        setTagPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }

}
